/*
 * Lays out one coin-pack card for the shop and starts a purchase when its button is clicked. The
 * index selects both the CoinPrice entry (coin count and price text) and the pack artwork. Every
 * child is placed relative to the background window, which sits at the group's origin.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class CoinPanel extends Group
{
	Image background;
	Image packImage;
	JbsShopButton button;
	Label titleLabel;
	Image ribbonNormal;

	Image ribbonSelected;

	public CoinPanel(final int index, boolean owned)
	{
		// index must be 0–3 to match the four CoinPrice entries. It also names the pack image: 2
		// gives 02.png.
		final CoinPrice coin = CoinPrice.values()[index];
		

		background = new Image(Assets.getTex("UI/Shop/window02.png"));

		packImage = new Image(Assets.getTex("UI/Shop/Jbs Coins/0" + index + ".png"));
		packImage.setSize(packImage.getWidth() * 0.9f, packImage.getHeight()*0.9f);
		button = new JbsShopButton(coin.getPrice());
		titleLabel = new Label(coin.getCoins() + " COINS", Assets.getLabelStyle());

		ribbonNormal = new Image(Assets.getTex("UI/Shop/title_normal.png"));
		ribbonSelected = new Image(Assets.getTex("UI/Shop/title_selected.png"));

		// Both ribbons are centred horizontally against the window's top edge. The selected one is
		// stacked on the normal one and hidden below.
		ribbonNormal.setPosition(background.getX() + background.getWidth() / 2 - ribbonNormal.getWidth() / 2, background.getY()
				+ background.getHeight() - ribbonNormal.getHeight());
		ribbonSelected.setPosition(background.getX() + background.getWidth() / 2 - ribbonSelected.getWidth() / 2,
				background.getY() + background.getHeight() - ribbonNormal.getHeight());
		titleLabel.setPosition(background.getX() + background.getWidth() / 2 - titleLabel.getPrefWidth() / 2, background.getY()
				+ background.getHeight() - titleLabel.getPrefHeight());
		packImage.setPosition(background.getX() + background.getWidth() / 2 - packImage.getWidth() / 2, background.getY() + background.getHeight() / 2
				- packImage.getHeight() / 2);
		// The buy button is centred on the group's bottom edge.
		button.setPosition(background.getX() + background.getWidth() / 2 - button.getWidth() / 2, 0);

		addActor(background);
		addActor(ribbonNormal);
		addActor(ribbonSelected);
		addActor(titleLabel);
		ribbonSelected.setVisible(false);
		addActor(packImage);
		addActor(button);
		

		button.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				// Passes a 1-based pack number: index 2, the 400-coin pack, calls buyCoins(3).
				RH2.services.buyCoins(index+1);
			}
		});

	}

	/**
	 * The group's own size is never set, so width and height report the background window's for
	 * whoever lays out the panels.
	 */
	@Override
	public float getWidth()
	{

		return background.getWidth();
	}

	@Override
	public float getHeight()
	{
		return background.getHeight();
	}
}
