/*
 * Shows a "not enough coins" popup over a half-transparent black layer that covers the whole view.
 * Closing only hides the group. BUY hides it too and switches the owning ShopDialog's tab group to
 * the coin shop. The buttons never remove the group, so showing it again means making it visible.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class CoinsErrorDialog extends Group
{

	Image background;

	Image black;
	Label textLabel;

	Label buttonLabel;
	ImageButton buyButton;

	ImageButton xButton;

	public CoinsErrorDialog(final ShopDialog dialog)
	{

		background = new Image(Assets.getTex("UI/Shop/window01.png"));

		background.setPosition(Constants.WIDTH / 2 - background.getWidth() / 2, Constants.HEIGHT / 2 - background.getHeight() / 2);

		black = new Image(Assets.getTex("black.png"));
		black.setSize(Constants.WIDTH, Constants.HEIGHT);
		// Keeps the black texture's colour but halves its alpha, dimming whatever lies behind.
		black.setColor(1.0f, 1.0f, 1.0f, 0.5f);

		textLabel = new Label("NOT ENOUGH JBS COINS", Assets.labelStyle);
		textLabel.setWidth(background.getWidth() - 120);
		textLabel.setWrap(true);
		textLabel.setAlignment(Align.center);

		buttonLabel = new Label("BUY", Assets.labelStyle);
		// Lets clicks on the text fall through to the BUY button beneath it.
		buttonLabel.setTouchable(Touchable.disabled);

		ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();
		buttonStyle.up = new Image(Assets.getTex("UI/Shop/use_normal.png")).getDrawable();

		buttonStyle.down = new Image(Assets.getTex("UI/Shop/use_pressed.png")).getDrawable();
		ImageButton.ImageButtonStyle xButtonStyle = new ImageButton.ImageButtonStyle();
		xButtonStyle.up = new Image(Assets.getTex("UI/Shop/close_normal.png")).getDrawable();
		xButtonStyle.down = new Image(Assets.getTex("UI/Shop/close_pressed.png")).getDrawable();

		buyButton = new ImageButton(buttonStyle);
		xButton = new ImageButton(xButtonStyle);

		xButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				// This is the dialog group's own setVisible, reached from the inner listener.
				setVisible(false);

			}
		});

		buyButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				setVisible(false);
				dialog.tabGroup.switchToJbsShop();
			}
		});

		// The close button's centre sits near the window's top-right corner, pulled 20 left and 30
		// down.
		xButton.setPosition(background.getX() + background.getWidth() - xButton.getWidth() / 2 - 20, background.getY() + background.getHeight()
				- xButton.getHeight() / 2 - 30);
		
		// The BUY button straddles the window's bottom edge, with its centre 38 above that edge.
		buyButton.setPosition(Constants.WIDTH/2-buyButton.getWidth()/2, background.getY()-buyButton.getHeight()/2  + 38);

		// The text's bottom sits at the window's vertical middle.
		textLabel.setPosition(Constants.WIDTH / 2 - textLabel.getWidth() / 2, background.getY() + background.getHeight() / 2);
		buttonLabel.setPosition(buyButton.getX() + buyButton.getWidth() / 2 - buttonLabel.getWidth() / 2,
				buyButton.getY() + buyButton.getHeight() / 2 - buttonLabel.getHeight() / 2 + 10);

		// Add order is draw order: the dim layer first, the button label above its button, and the
		// close button last.
		addActor(black);
		addActor(background);
		addActor(textLabel);
		addActor(buyButton);
		addActor(buttonLabel);
		addActor(xButton);

	}

}
