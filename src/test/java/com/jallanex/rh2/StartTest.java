/*
 * Tests the start screen from a fresh profile: the default preferences, the gift dialog shown once
 * per program start, crediting and saving a gift prize, and where each menu entry leads. They use
 * the shared test harness to find actors by label, click them and advance frames, and check
 * external requests through the recorded calls on services.
 */
package com.jallanex.rh2;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.RandomXS128;

class StartTest extends GameTest
{
	/**
	 * Casts whatever screen is current, so it is only valid while a StartScreen is showing.
	 */
	StartScreen menu()
	{
		return (StartScreen) rh2.getScreen();
	}

	@Test
	void startShowsTheMenuWithTheGiftOnANewProfile()
	{
		assertTrue(Prefs.prefs.getBoolean("showTutorial"));
		assertEquals("Dave", Prefs.prefs.getString("currentHippie"));
		assertTrue(Prefs.prefs.getBoolean("Dave"));
		assertFalse(Prefs.prefs.getBoolean("level4"));
		assertNotNull(find(menu().menu, "PLAY"));
		assertTrue(menu().stage.getActors().peek() instanceof GiftDialog);
		// Sign-in and the gift come once per program start, not on every return to the menu.
		rh2.setScreen(new StartScreen(rh2));
		assertFalse(menu().stage.getActors().peek() instanceof GiftDialog);
		assertEquals("[signIn]", services.calls.toString());
	}

	@Test
	void aPickedGiftIsCreditedAndStoredAndTheDialogLeaves()
	{
		GiftDialog gift = (GiftDialog) menu().stage.getActors().peek();
		// Setting the prize by hand fixes the credited amount, which would otherwise be drawn at
		// random.
		gift.giftBoxes[2].prize = "c15";
		click(gift.giftBoxes[2]);
		assertEquals(15, Prefs.prefs.getInteger("coins"));
		// Only the first pick counts, on the same box or another.
		gift.giftBoxes[0].prize = "c20";
		click(gift.giftBoxes[2]);
		click(gift.giftBoxes[0]);
		assertEquals(15, Prefs.prefs.getInteger("coins"));
		assertTrue(Gdx.files.external(".rh2-test-prefs/prefs").readString().contains("<entry key=\"coins\">15</entry>"));
		// Advancing 6.5 seconds lets the dialog finish leaving the stage after a pick.
		run(menu(), 6.5f);
		assertFalse(menu().stage.getActors().contains(gift, true));
		assertTrue(services.calls.contains("notificationIn24"));
	}

	@Test
	void giftPrizeIsTheFirstWhoseRunningChanceReachesTheDraw()
	{
		// Each draw lies in a different band of the running chance, so the seven draws produce the
		// seven prizes in order, from 0.005 giving c20 to 0.9999 giving b25.
		String[] expected = {"c20", "c15", "c10", "b40", "b35", "b30", "b25"};
		float[] draws = {0.005f, 0.025f, 0.04f, 0.1f, 0.2f, 0.5f, 0.9999f};
		try
		{
			for(int i = 0; i < draws.length; i++)
			{
				final float draw = draws[i];
				// The GiftBox constructor draws its prize from MathUtils.random, so replacing that
				// generator with one that always returns the chosen draw makes the prize
				// deterministic.
				MathUtils.random = new RandomXS128()
				{
					@Override
					public float nextFloat()
					{
						return draw;
					}
				};
				GiftBox box = new GiftBox(0, null);
				assertEquals(expected[i], box.prize);
				// Activating each box credits its prize, so the coin and balloon totals below are
				// the sums of the expected prizes.
				box.activatePrize(new GiftBox[]{box});
			}
		}
		finally
		{
			// MathUtils.random is shared by the whole program, so the stub is replaced even when
			// an assertion fails.
			MathUtils.random = new RandomXS128();
		}
		assertEquals(20 + 15 + 10, Prefs.prefs.getInteger("coins"));
		assertEquals(40 + 35 + 30 + 25, Prefs.prefs.getInteger("balloonsPopped"));
	}

	@Test
	void removeAdsOpensItsDialogWhoseOkAsksTheStore()
	{
		click(find(menu().menu, "REMOVE ADS"));
		RemoveAdDialog dialog = menu().removeAdDialog;
		assertTrue(dialog.isVisible());
		click(dialog.okButton);
		assertTrue(services.calls.contains("removeAds"));
		click(dialog.xButton);
		assertFalse(dialog.isVisible());

		// A StartScreen built while displayAds is false leaves the REMOVE ADS entry out of its
		// menu.
		services.displayAds = false;
		assertNull(find(new StartScreen(rh2).menu, "REMOVE ADS"));
	}

	@Test
	void highscoresAskTheLeaderboard()
	{
		click(find(menu().menu, "HIGHSCORES"));
		assertTrue(services.calls.contains("getHighscores"));
	}

	@Test
	void hippieLandShowsTheOwnedHippiesAndGoesHome()
	{
		// Owning Kang alongside the default Dave makes two owned hippies.
		Prefs.prefs.putBoolean("Kang", true);
		click(find(menu().menu, "HIPPIE LAND"));
		HippieLand land = (HippieLand) rh2.getScreen();
		assertEquals(2, land.hippies.size);
		run(land, 0.1f);
		DisplayHippie hippie = land.hippies.get(1);
		click(hippie);
		assertTrue(land.black.isVisible());
		assertTrue(hippie.getTextLabel().isVisible());
		click(land.black);
		assertFalse(land.black.isVisible());
		assertFalse(hippie.getTextLabel().isVisible());
		click(land.homeButton);
		assertTrue(rh2.getScreen() instanceof StartScreen);
	}

	@Test
	void playStartsTheTutorialUntilItIsDoneThenTheLevelSelect()
	{
		click(find(menu().menu, "PLAY"));
		assertTrue(rh2.getScreen() instanceof Level1);

		// Once the tutorial is marked done, PLAY swaps the menu for the level select on the same
		// screen instead of starting Level1.
		Prefs.prefs.putBoolean("showTutorial", false);
		rh2.setScreen(new StartScreen(rh2));
		click(find(menu().menu, "PLAY"));
		assertFalse(menu().menu.isVisible());
		assertTrue(menu().levelSelectGroup.isVisible());
		click(find(menu().levelSelectGroup, "BACK"));
		assertTrue(menu().menu.isVisible());
	}
}
