/*
 * Tests the shop opened from the level select: buying hippies with coins or balloon pops, choosing
 * an owned hippie for free, coin packs that go through Services, and the hippie scroller and its
 * tracker.
 */
package com.jallanex.rh2;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ShopTest extends GameTest
{
	StartScreen screen;

	ShopDialog open()
	{
		screen = (StartScreen) rh2.getScreen();
		screen.showLevelSelect();
		click(find(screen.levelSelectGroup, "SHOP"));
		// The dialog is taken as the newest actor on the stage, then 0.1 s of frames run before it
		// is used.
		ShopDialog shop = (ShopDialog) screen.stage.getActors().peek();
		run(screen, 0.1f);
		return shop;
	}

	static void buy(ShopDialog shop, Hippie hippie)
	{
		click(shop.hippiePanels[hippie.ordinal()].button.button);
	}

	@Test
	void enoughCoinsBuyAndSelectAHippie()
	{
		Prefs.prefs.putInteger("coins", 150);
		ShopDialog shop = open();
		buy(shop, Hippie.KANG);
		// 150 coins leave 50, so Kang costs 100. Buying also chooses it, and its button reads USED
		// while the others read USE.
		assertEquals(50, Prefs.prefs.getInteger("coins"));
		assertTrue(Prefs.prefs.getBoolean("Kang"));
		assertEquals("Kang", Prefs.prefs.getString("currentHippie"));
		assertEquals("USED", shop.hippiePanels[Hippie.KANG.ordinal()].button.text.getText().toString());
		assertEquals("USE", shop.hippiePanels[Hippie.DAVE.ordinal()].button.text.getText().toString());
		assertEquals("50", shop.coinsIndicator.coinsLabel.getText().toString());

		// The chosen hippie is the one that flies in the levels.
		assertSame(Hippie.KANG, new Level3(rh2).player.hippie);
	}

	@Test
	void tooFewCoinsShowTheErrorWhoseBuyOpensTheJbsShop()
	{
		ShopDialog shop = open();
		// Coins start at 0 after the prefs are cleared, so this purchase fails.
		buy(shop, Hippie.KANG);
		assertFalse(Prefs.prefs.getBoolean("Kang"));
		assertTrue(shop.errorDialog.isVisible());
		assertEquals("NOT ENOUGH JBS COINS", shop.errorDialog.textLabel.getText().toString());
		click(shop.errorDialog.buyButton);
		assertFalse(shop.errorDialog.isVisible());
		assertTrue(shop.jbsShopScroller.isVisible());
		assertFalse(shop.shopScroller.isVisible());
	}

	@Test
	void balloonPopsMustReachThePrice()
	{
		Prefs.prefs.putInteger("balloonsPopped", 49);
		ShopDialog shop = open();
		buy(shop, Hippie.COOL_DAVE);
		assertFalse(Prefs.prefs.getBoolean("Cool Dave"));
		assertEquals("NOT ENOUGH BALLOON POPS", shop.errorDialog.textLabel.getText().toString());

		Prefs.prefs.putInteger("balloonsPopped", 50);
		// 49 pops fall short; 50 buys, and the pops are spent back to 0.
		buy(shop, Hippie.COOL_DAVE);
		assertTrue(Prefs.prefs.getBoolean("Cool Dave"));
		assertEquals(0, Prefs.prefs.getInteger("balloonsPopped"));
		assertEquals("Cool Dave", Prefs.prefs.getString("currentHippie"));
	}

	@Test
	void anOwnedHippieIsSelectedWithUseForFree()
	{
		Prefs.prefs.putBoolean("Kang", true);
		ShopDialog shop = open();
		assertEquals("USE", shop.hippiePanels[Hippie.KANG.ordinal()].button.text.getText().toString());
		buy(shop, Hippie.KANG);
		assertEquals("Kang", Prefs.prefs.getString("currentHippie"));
		assertEquals(0, Prefs.prefs.getInteger("coins"));
	}

	@Test
	void coinPacksAskTheStoreAndCreditNothing()
	{
		ShopDialog shop = open();
		click(shop.tabGroup.jbsShopButton);
		assertTrue(shop.jbsShopScroller.isVisible());
		assertEquals(4, shop.jbsShopScroller.items.size);
		click(shop.coinPanels[2].button.button);
		// Panel index 2 asks for tier 3, and no coins are added locally.
		assertTrue(services.calls.contains("buyCoins 3"));
		assertEquals(0, Prefs.prefs.getInteger("coins"));
	}

	@Test
	void swipingAnimatesTheCentredHippieAndMovesTheTrackerAndXCloses()
	{
		ShopDialog shop = open();
		for(int i = 0; i < 3; i++)
		{
			shop.shopScroller.touchDown(600, 300, 0, 0);
			shop.shopScroller.fling(-900, 0, 0);
		}
		run(screen, 0.5f);
		// After three swipes the scroller rests on index 4, and only that panel plays its fly
		// animation.
		assertEquals(4, shop.shopScroller.currentIndex);
		for(int i = 0; i < shop.hippiePanels.length; i++)
			assertEquals(i == 4, shop.hippiePanels[i].playFlyAnimation);
		assertEquals(shop.shopTracker.emptyBubbles[1].getX(), shop.shopTracker.filledBubble.getX());

		// The X button removes the dialog from the stage.
		click(shop.xButton);
		assertFalse(screen.stage.getActors().contains(shop, true));
	}
}
