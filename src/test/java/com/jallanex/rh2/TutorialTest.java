package com.jallanex.rh2;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;

class TutorialTest extends GameTest
{
	Level1 level;
	TutorialOverlay overlay;

	void play()
	{
		click(find(((StartScreen) rh2.getScreen()).menu, "PLAY"));
		level = (Level1) rh2.getScreen();
		overlay = level.hud.tutorialOverlay;
		run(level, 0.1f);
	}

	/**
	 * A click on the overlay, past the lockout.
	 */
	void next()
	{
		overlay.shownTime -= overlay.lockoutTime + 1;
		click(overlay.invisible);
		run(level, FRAME);
	}

	@Test
	void theTutorialTeachesEachBalloonAndEndsInTheLevelSelect()
	{
		play();
		assertTrue(level.hud.inTutorial);
		assertTrue(level.hud.black.isVisible());
		assertNull(level.boss);
		// Holding fly on the first hint lifts the hippie and leaves the hint up.
		overlay.shownTime -= overlay.lockoutTime + 1;
		Vector2 fly = level.hud.fly.localToScreenCoordinates(new Vector2(level.hud.fly.getWidth() / 2, level.hud.fly.getHeight() / 2));
		float y = level.player.y;
		level.hudStage.touchDown((int) fly.x, (int) fly.y, 0, Input.Buttons.LEFT);
		run(level, 0.5f);
		assertTrue(level.player.y > y);
		level.hudStage.touchUp((int) fly.x, (int) fly.y, 0, Input.Buttons.LEFT);
		assertEquals(1, overlay.currentIndex);
		next();
		next();
		assertNotNull(overlay.blueBalloon);
		float cameraX = level.stage.getCamera().position.x;
		float balloonX = overlay.blueBalloon.getX();
		run(level, 0.5f);
		// While the hint shows the balloon keeps its place on screen, but for its own drift.
		assertEquals(balloonX - cameraX + overlay.blueBalloon.speed * 30, overlay.blueBalloon.getX() - level.stage.getCamera().position.x, 1);
		next();
		assertFalse(level.hud.inTutorial);
		assertFalse(level.hud.black.isVisible());

		overlay.blueBalloon.hit();
		run(level, FRAME);
		assertTrue(level.hud.inTutorial);
		assertNotNull(overlay.whiteBalloon);
		next();
		overlay.whiteBalloon.hit();
		assertEquals(1, level.hud.splatImages.getChildren().size);
		overlay.stepRequestTime -= 1500;
		run(level, FRAME);
		assertEquals(0, level.hud.splatImages.getChildren().size);
		assertNotNull(overlay.blackBalloon);
		next();

		// Hitting the black balloon kills; a second later the hippie is back with the hint.
		Balloon black = overlay.blackBalloon;
		black.hit();
		black.lastSubtractTime = 0;
		black.hit();
		assertTrue(level.player.dead);
		assertFalse(level.over);
		overlay.stepBackRequestTime -= 1000;
		run(level, FRAME);
		assertFalse(level.player.dead);
		assertTrue(level.hud.inTutorial);
		assertSame(black, overlay.blackBalloon);
		// The last step fades out as the black balloon's hint comes back.
		run(level, 0.4f);
		assertEquals(0, overlay.tutorialItems.peek().getColor().a);
		next();

		black.setX(level.stage.getCamera().position.x - Constants.WIDTH);
		run(level, FRAME);
		StartScreen screen = (StartScreen) rh2.getScreen();
		assertTrue(screen.levelSelectGroup.isVisible());
		assertFalse(Prefs.prefs.getBoolean("showTutorial"));
	}

	@Test
	void clicksWithinTheLockoutDoNotSkipAStep()
	{
		play();
		click(overlay.invisible);
		click(overlay.invisible);
		assertEquals(1, overlay.currentIndex);
		next();
		assertEquals(2, overlay.currentIndex);
	}
}
