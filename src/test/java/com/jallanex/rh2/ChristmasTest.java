/*
 * Tests map 4: the snow, ice balloons and diving penguins, ice balloons that freeze the screen and
 * break into killing shards, and the yeti boss, whose beam kills only at full opacity and scale.
 * Each test drives the level with GameTest's run or single render calls; most use quiet so only
 * what the test creates is on the stage.
 */
package com.jallanex.rh2;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

class ChristmasTest extends GameTest
{
	@Test
	void mapFourSnowsSpawnsIceBalloonsAndPenguinsDiveBy()
	{
		ChristmasLevel level = new ChristmasLevel(rh2);
		rh2.setScreen(level);
		boolean ice = false;
		// The balloon type is random, so up to 100 balloons are made; the loop stops at the first
		// ice balloon.
		for(int i = 0; i < 100 && !ice; i++)
		{
			level.createBalloon(true);
			ice = level.balloons.peek().type == BalloonType.ICE;
		}
		assertTrue(ice);
		assertTrue(level.balloons.peek().speed < 0);
		run(level, 1.5f);
		assertTrue(level.snowEffect.snow.getEmitters().first().getActiveCount() > 0);
		assertFalse(level.background.penguins.isEmpty());
		Penguin penguin = level.background.penguins.first();
		// Half a screen width past the view's right edge; one frame later the penguin must be gone
		// from the list.
		penguin.setX(level.stage.getCamera().position.x + Constants.WIDTH);
		run(level, FRAME);
		assertFalse(level.background.penguins.contains(penguin, true));

		// Map 3 balloons, by contrast, are never ice and never move on their own.
		Level3 map3 = new Level3(rh2);
		for(int i = 0; i < 50; i++)
			map3.createBalloon(false);
		for(Balloon balloon : map3.balloons)
		{
			assertNotEquals(BalloonType.ICE, balloon.type);
			assertEquals(0, balloon.speed);
		}
	}

	@Test
	void anIceBalloonFreezesTheScreenAndThrowsTwoShardsThatKill()
	{
		ChristmasLevel level = quiet(new ChristmasLevel(rh2));
		Balloon ice = level.createBalloon(BalloonType.ICE, 800, 300, false);
		ice.hit();
		// The hit alone makes both shards, before any frame runs.
		assertEquals(2, level.iceShards.size);
		run(level, 0.3f);
		// Freezing turns the overlay fully opaque but does not kill; only a shard does.
		assertEquals(1, level.iceOverlay.getColor().a);
		assertFalse(level.player.dead);
		IceShard shard = level.iceShards.first();
		// Clearing its actions stops the shard's flight, so it stays where it is placed for the
		// two-frame hit check.
		shard.shardImage.clearActions();
		shard.shardImage.setPosition(level.player.x, level.player.y);
		run(level, 2 * FRAME);
		assertTrue(level.player.dead);
	}

	@Test
	void iceShardsFlyAtThePlayerAndHitWhereTheyAreDrawn()
	{
		ChristmasLevel level = quiet(new ChristmasLevel(rh2));
		// Both shards start straight above the hippie at the bottom.
		level.player.y = 0;
		level.createBalloon(BalloonType.ICE, level.player.x + level.player.width / 2 - 63, 600, false).hit();
		// The player is pinned at y = 0 every frame so it cannot move out of the shards' path; the
		// loop gives them up to 3.5 s.
		for(float time = 0; time < 3.5f && !level.player.dead; time += FRAME)
		{
			level.player.y = 0;
			level.render(FRAME);
		}
		assertTrue(level.player.dead);

		IceShard shard = level.iceShards.first();
		shard.shardImage.clearActions();
		shard.shardImage.setRotation(0);
		shard.act(0);
		// With rotation 0 and the hitbox refreshed by act(0), a point 8 above the image's bottom
		// edge hits, while one 60 above does not.
		float x = shard.shardImage.getX(), y = shard.shardImage.getY();
		assertTrue(shard.overlaps(new Rectangle(x + 60, y + 8, 5, 5)));
		assertFalse(shard.overlaps(new Rectangle(x + 60, y + 60, 5, 5)));
		// Turned upright, it hits below its unturned place.
		shard.shardImage.setRotation(90);
		shard.act(0);
		x = shard.shardImage.getX();
		assertTrue(shard.overlaps(new Rectangle(x + 55, y - 25, 10, 10)));
	}

	@Test
	void yetiComesAtFiftyTakesRainbowHitsAndItsBeamKillsOnlyAtFullStrength()
	{
		ChristmasLevel level = quiet(new ChristmasLevel(rh2));
		ChristmasBoss boss = (ChristmasBoss) level.boss;
		level.score = 50;
		// At score 50 the yeti takes 1.1 s to come in and show its health bar.
		run(level, 1.1f);
		assertTrue(boss.active);
		assertEquals(1, level.healthBar.getColor().a);
		LevelTest.hold(level, false, true);
		for(int i = 0; i < 5; i++)
		{
			// Holding the player 200 above the yeti with attack held lets the rainbow reach it
			// over five frames.
			level.player.y = boss.getY() + 200;
			level.render(FRAME);
		}
		assertTrue(boss.health < boss.maxHealth);
		LevelTest.hold(level, false, false);
		// The head's hitbox lies over the head.
		Vector2 head = boss.head.localToStageCoordinates(new Vector2(boss.head.getWidth() / 2, boss.head.getHeight() / 2));
		assertTrue(boss.hitboxes[3].contains(head));

		// At 0.9 opacity the beam does not kill, and at full opacity but half scale it still does
		// not; only opacity 1 and scale 1 kill, within two frames.
		boss.rainbow.getColor().a = 0.9f;
		for(int i = 0; i < 3; i++)
		{
			level.player.y = boss.rainbow.getY();
			level.render(FRAME);
		}
		assertFalse(level.player.dead);
		boss.rainbow.getColor().a = 1;
		boss.rainbow.image.setScale(0.5f);
		level.render(FRAME);
		assertFalse(level.player.dead);
		boss.rainbow.image.setScale(1);
		level.render(FRAME);
		level.render(FRAME);
		assertTrue(level.player.dead);

		// Half health makes the yeti leave and moves it on to behaviour stage 2.
		boss.health = boss.maxHealth / 2;
		level.render(FRAME);
		assertTrue(boss.left);
		assertEquals(2, boss.behaviorStage);
	}

	@Test
	void aYetiThatLeavesBeforeItsBeamShowsLeavesNoBeamBehind()
	{
		ChristmasLevel level = quiet(new ChristmasLevel(rh2));
		ChristmasBoss boss = (ChristmasBoss) level.boss;
		level.score = 50;
		run(level, 1.1f);
		boss.clearActions();
		boss.attackShards();
		run(level, 0.5f);
		level.score = 0;
		// alpha keeps the highest beam opacity over 2.5 s, so 0 means the beam never showed, even
		// for one frame.
		float alpha = 0;
		for(float time = 0; time < 2.5f; time += FRAME)
		{
			level.render(FRAME);
			alpha = Math.max(alpha, boss.rainbow.getColor().a);
		}
		assertTrue(boss.left);
		assertEquals(0, alpha);
	}
}
