/*
 * Tests the start screen's level select: map 4 stays locked until its "level4" pref is set, and
 * the Scroller moves one map per swipe and stops at the ends of the row.
 */
package com.jallanex.rh2;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class LevelSelectTest extends GameTest
{
	StartScreen levelSelect()
	{
		// Relies on a freshly created RH2 showing a StartScreen.
		StartScreen screen = (StartScreen) rh2.getScreen();
		screen.showLevelSelect();
		return screen;
	}

	@Test
	void mapThreeIsOpenAndMapFourOpensOnceItsBossIsBeaten()
	{
		StartScreen screen = levelSelect();
		// Item 1 is map 4; prefs are cleared before each test, so it is locked and a LockedDialog
		// is pushed instead of a level.
		click(screen.levelSelect.items.get(1));
		LockedDialog locked = (LockedDialog) screen.stage.getActors().peek();
		assertEquals("FIGHT BOSS ON MAP 3 TO UNLOCK", locked.textLabel.getText().toString());
		assertSame(screen, rh2.getScreen());
		click(screen.levelSelect.items.get(0));
		assertTrue(rh2.getScreen() instanceof Level3);

		Prefs.prefs.putBoolean("level4", true);
		// A new StartScreen is needed, since each panel reads its pref only when it is built.
		rh2.setScreen(new StartScreen(rh2));
		click(levelSelect().levelSelect.items.get(1));
		assertTrue(rh2.getScreen() instanceof ChristmasLevel);
	}

	@Test
	void aSwipeMovesOneMapWithinTheRow()
	{
		Scroller scroller = levelSelect().levelSelect;
		scroller.touchDown(600, 300, 0, 0);
		scroller.fling(-900, 10, 0);
		assertEquals(1, scroller.currentIndex);
		scroller.touchDown(600, 300, 0, 0);
		// There are only two maps, so a second swipe forward leaves the index at 1.
		scroller.fling(-900, 10, 0);
		assertEquals(1, scroller.currentIndex);
		// A pan and the fling that ends it are one gesture: one move.
		scroller.touchDown(600, 300, 0, 0);
		scroller.pan(620, 300, 30, 2);
		scroller.pan(660, 300, 40, 2);
		scroller.fling(900, 10, 0);
		assertEquals(0, scroller.currentIndex);
		// A tap is not taken by the scroller, so it returns false.
		assertFalse(scroller.tap(600, 300, 1, 0));
	}
}
