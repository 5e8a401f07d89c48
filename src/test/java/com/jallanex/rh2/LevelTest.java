/*
 * Tests map 3 and the rules shared by levels: scrolling and flight, rainbow pops, balloon kinds,
 * game over with best score and highscore, the HUD, the golem boss, ValueConstraints, and the draw
 * order from Level3Comparator. Each test drives the level with GameTest's run or single render
 * calls; most use quiet to keep random spawns off.
 */
package com.jallanex.rh2;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class LevelTest extends GameTest
{
	/**
	 * A balloon across the middle of the player's rainbow.
	 */
	static Balloon balloonOnRainbow(LevelScreen level, BalloonType type)
	{
		float[] verts = level.player.rainbow.polygonVerts;
		// Placed 300 right of the polygon's first vertex x and 100 below its third vertex y.
		return level.createBalloon(type, verts[0] + 300, verts[5] - 100, false);
	}

	static void hold(LevelScreen level, boolean fly, boolean down)
	{
		// Sends only a down or only an up event, so a button stays held between the two calls.
		touch(fly ? level.hud.fly : level.hud.attack, down ? InputEvent.Type.touchDown : InputEvent.Type.touchUp);
	}

	@Test
	void mapThreeScrollsSpawnsAndFliesOnTheFlyButton()
	{
		Level3 level = new Level3(rh2);
		rh2.setScreen(level);
		float cameraX = level.stage.getCamera().position.x;
		float y = level.player.y;
		hold(level, true, true);
		run(level, 0.3f);
		assertTrue(level.player.y > y);
		hold(level, true, false);
		y = level.player.y;
		run(level, 0.3f);
		assertTrue(level.player.y < y);
		// The two 0.3 s runs make about 36 frames, so the camera moves cameraSpeed times 36,
		// within 1, while the player stays 540 left of the camera's centre.
		assertEquals(cameraX + level.cameraSpeed * 36, level.stage.getCamera().position.x, 1);
		assertEquals(level.player.x, level.stage.getCamera().position.x - 540, 0.01f);
		run(level, 0.5f);
		assertFalse(level.balloons.isEmpty());
		assertFalse(level.obstacles.isEmpty());
	}

	@Test
	void rainbowShowsWhileAttackIsHeldAndPopsBlueForAPoint()
	{
		Level3 level = quiet(new Level3(rh2));
		run(level, 0.1f);
		assertFalse(level.player.rainbow.isVisible());
		hold(level, false, true);
		run(level, FRAME);
		assertTrue(level.player.rainbow.isVisible());
		Balloon blue = balloonOnRainbow(level, BalloonType.BLUE);
		run(level, 0.1f);
		// One blue pop adds 1 to both the score and the stored balloonsPopped count; 0.5 s later
		// the balloon is gone from the stage.
		assertEquals(1, level.score);
		assertEquals(1, Prefs.prefs.getInteger("balloonsPopped"));
		run(level, 0.5f);
		assertFalse(level.stage.getActors().contains(blue, true));
		hold(level, false, false);
		run(level, FRAME);
		assertFalse(level.player.rainbow.isVisible());
	}

	@Test
	void balloonRules()
	{
		Level3 level = quiet(new Level3(rh2));
		final StringBuilder events = new StringBuilder();
		OnDeadListener listener = new OnDeadListener()
		{
			public void onDead() { events.append("dead "); }
			public void onOffscreen() { events.append("offscreen "); }
			public void onDrain() { events.append("drain "); }
		};

		Balloon white = level.createBalloon(BalloonType.WHITE, 600, 300, false);
		white.onDeadListener = listener;
		white.hit();
		white.hit();
		// Two hits on a white balloon give no score and only one splat.
		assertEquals(0, level.score);
		assertEquals(1, level.hud.splatImages.getChildren().size);

		level.score = 1;
		Balloon black = level.createBalloon(BalloonType.BLACK, 600, 300, false);
		black.onDeadListener = listener;
		black.hit();
		black.hit();
		assertEquals(0, level.score);
		assertFalse(level.player.dead);
		// Moving lastSubtractTime back by more than DRAIN_INTERVAL lets the next hit drain again,
		// and at score 0 that kills the player.
		black.lastSubtractTime -= Balloon.DRAIN_INTERVAL + 1;
		black.hit();
		assertTrue(level.player.dead);

		// Placed 900 left of the camera's centre, past the left edge; the player is restored
		// first, then removeOffscreen drops the balloon.
		Balloon passed = level.createBalloon(BalloonType.BLUE, level.stage.getCamera().position.x - 900, 300, false);
		passed.onDeadListener = listener;
		level.player.restore();
		level.removeOffscreen();
		assertFalse(level.balloons.contains(passed, true));
		// The events from all three balloons must arrive in exactly this order.
		assertEquals("dead drain dead offscreen ", events.toString());
	}

	@Test
	void anObstacleEndsTheGameWithScoreBestRetryAndHome()
	{
		Level3 level = quiet(new Level3(rh2));
		level.score = 7;
		level.createObstacle(false);
		level.obstacles.first().setPosition(level.player.x, level.player.y);
		run(level, 2 * FRAME);
		assertTrue(level.player.dead);
		assertNotNull(level.gameOverDialog.getStage());
		// Score 7 beats the cleared best of 0, so the best becomes 7 and is submitted, and an
		// interstitial is requested.
		assertEquals("GAME OVER\nSCORE: 7\nBEST: 7", level.gameOverDialog.textLabel.getText().toString());
		assertEquals(7, Prefs.prefs.getInteger("bestScore"));
		assertTrue(services.calls.contains("submitHighscore 7"));
		assertTrue(services.calls.contains("showOrLoadInterstitial"));

		click(find(level.gameOverDialog, "RETRY"));
		Level3 retry = (Level3) rh2.getScreen();
		assertNotSame(level, retry);
		retry.score = 3;
		retry.gameOver(false);
		// A second gameOver must not submit again, and 3 does not replace the best of 7.
		retry.gameOver(false);
		assertEquals(7, Prefs.prefs.getInteger("bestScore"));
		assertEquals(1, services.calls.stream().filter(call -> call.equals("submitHighscore 3")).count());
		click(find(retry.gameOverDialog, "HOME"));
		assertTrue(rh2.getScreen() instanceof StartScreen);
	}

	@Test
	void hudPausesMutesAndGoesHome()
	{
		Level3 level = quiet(new Level3(rh2));
		click(level.hud.pause);
		float cameraX = level.stage.getCamera().position.x;
		run(level, 0.2f);
		// While paused, the camera does not move.
		assertEquals(cameraX, level.stage.getCamera().position.x);
		assertTrue(level.hud.black.isVisible());
		click(level.hud.pause);
		run(level, 0.2f);
		assertTrue(level.stage.getCamera().position.x > cameraX);

		click(level.hud.sound);
		assertTrue(SoundManager.muted);
		click(level.hud.sound);
		assertFalse(SoundManager.muted);

		click(level.hud.home);
		assertTrue(rh2.getScreen() instanceof StartScreen);
	}

	@Test
	void golemComesAtFortyLeavesAtHalfHealthAndUnlocksMapFour()
	{
		Level3 level = quiet(new Level3(rh2));
		Level3Boss boss = (Level3Boss) level.boss;
		run(level, 0.2f);
		assertFalse(boss.active);
		level.score = 40;
		hold(level, false, true);
		// Its arms first reach for the hippie 1.75 s after it shows: the test is done with it before.
		run(level, 1.05f);
		assertTrue(boss.active);
		assertEquals(1, level.healthBar.getColor().a);
		for(int i = 0; i < 10; i++)
		{
			// Pinning the player at y = 250 keeps the held rainbow on the golem for ten frames.
			level.player.y = 250;
			level.render(FRAME);
		}
		assertTrue(boss.health < boss.maxHealth);
		assertTrue(level.healthBar.bar.getScaleX() < 1);

		// At half health it leaves, but only after the arm swing it began has finished, hence 4.5
		// s.
		boss.health = boss.maxHealth / 2;
		// Long enough for the arms to finish the swing they began before it left.
		run(level, 4.5f);
		assertFalse(boss.active);
		assertEquals(2, boss.behaviorStage);
		// Its entrance track starts once as it comes back at its second threshold.
		Music entrance = mock(Music.class);
		// A mock entrance track checks that play is called when it returns at score 70; it is
		// removed afterwards so other tests do not see it.
		SoundManager.musics.put("golem_entrance", entrance);
		level.score = 70;
		run(level, 0.2f);
		assertTrue(boss.active);
		verify(entrance).play();
		SoundManager.musics.remove("golem_entrance");

		// At zero health map 4 is unlocked and the dialog reads YOU WON, with the player still
		// alive.
		boss.health = 0;
		run(level, 0.1f);
		assertTrue(Prefs.prefs.getBoolean("level4"));
		assertEquals("YOU WON!\nSCORE: 70\nBEST: 70", level.gameOverDialog.textLabel.getText().toString());
		assertFalse(level.player.dead);
	}

	@Test
	void valueConstraintsFallByAboutTheirSpeedAndSettleOnTheMinimum()
	{
		ValueConstraints value = new ValueConstraints(3, 1, 0.5f, 0.1f, 0.1f);
		value.update();
		// From 3, one update lands within 0.1 of 2.5; after 21 updates in all the value sits
		// exactly at 1.
		assertEquals(2.5f, value.getValue(), 0.1f);
		for(int i = 0; i < 20; i++)
			value.update();
		assertEquals(1, value.getValue());
	}

	@Test
	void level3ComparatorDrawsBackgroundFirstFistLastAndHigherBehind()
	{
		String[] names = {"fist", "rock", "pillar", "furnace", "background", "cloud"};
		float[] ys = {500, 350, 10, 300, 0, 400};
		Actor[] actors = new Actor[names.length];
		for(int i = 0; i < actors.length; i++)
		{
			actors[i] = new Actor();
			actors[i].setName(names[i]);
			actors[i].setY(ys[i]);
		}
		// The names and heights are chosen so the expected order tests both name rules and height
		// rules.
		Arrays.sort(actors, new Level3Comparator());
		StringBuilder order = new StringBuilder();
		for(Actor actor : actors)
			order.append(actor.getName()).append(' ');
		// The pillar stays behind the furnace although it stands lower.
		assertEquals("background cloud rock pillar furnace fist ", order.toString());
		// Actors at the same height tie either way round.
		Actor a = new Actor(), b = new Actor();
		assertEquals(0, new Level3Comparator().compare(a, b));
		assertEquals(0, new Level3Comparator().compare(b, a));
	}
}
