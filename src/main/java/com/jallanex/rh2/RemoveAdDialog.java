/*
 * Builds a dialog centred on the screen with a close button that hides it and an OK button that
 * calls RH2.services.removeAds(). Children are added after the window image so they draw on top of
 * it. The OK label comes last and ignores touches, so taps on it reach okButton.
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

public class RemoveAdDialog extends Group
{

	Image windowImage;
	ImageButton okButton;
	ImageButton xButton;
	Label okLabel;
	Label textLabel;

	public RemoveAdDialog()
	{
		windowImage = new Image(Assets.getTex("UI/Shop/window01.png"));
		// Centres the window on the Constants.WIDTH by HEIGHT screen; every other child is
		// positioned from it, so it must be placed first.
		windowImage.setPosition(Constants.WIDTH/2 - windowImage.getWidth()/2,Constants.HEIGHT/2 - windowImage.getHeight()/2);

		ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
		style.up = new Image(Assets.getTex("UI/Shop/close_normal.png")).getDrawable();
		style.down = new Image(Assets.getTex("UI/Shop/close_pressed.png")).getDrawable();

		xButton = new ImageButton(style);
		// Puts the close button's centre near the window's top-right corner, 20 in from the right
		// edge and 30 down from the top.
		xButton.setPosition(windowImage.getX() + windowImage.getWidth() - xButton.getWidth()/2 - 20,windowImage.getY() + windowImage.getHeight() - xButton.getHeight()/2 - 30);

		style = new ImageButton.ImageButtonStyle();
		style.up = new Image(Assets.getTex("UI/Shop/use_normal.png")).getDrawable();
		style.down = new Image(Assets.getTex("UI/Shop/use_pressed.png")).getDrawable();

		okButton = new ImageButton(style);
		// Centres the button horizontally, with its centre 40 above the window's bottom edge, so
		// it straddles the frame.
		okButton.setPosition(windowImage.getX() + windowImage.getWidth()/2 - okButton.getWidth()/2,windowImage.getY() - okButton.getHeight()/2  + 40);

		okLabel = new Label("OK",Assets.labelStyle);
		okLabel.setPosition(okButton.getX() + okButton.getWidth()/2 - okLabel.getWidth()/2,okButton.getY() + okButton.getHeight()/2 - okLabel.getHeight()/3);
		// With touch disabled, taps on the text fall through to okButton underneath.
		okLabel.setTouchable(Touchable.disabled);

		textLabel = new Label("REMOVE ADS FOR $1.00 :)",Assets.labelStyle);
		// Narrowing the label by 175, with wrapping and centring, keeps the text inside the frame;
		// its centre is then raised 30 above the window's centre.
		textLabel.setWidth(windowImage.getWidth() - 175);
		textLabel.setAlignment(Align.center);
		textLabel.setWrap(true);
		textLabel.setPosition(windowImage.getX() + windowImage.getWidth()/2 - textLabel.getWidth()/2,windowImage.getY() + windowImage.getHeight()/2 - textLabel.getHeight()/2 + 30);

		xButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				// Only hides the group; it stays attached and can be shown again.
				setVisible(false);
			}
		});

		okButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				// The dialog is left open here; the purchase itself happens in the Services
				// implementation.
				RH2.services.removeAds();
			}
		});

		addActor(windowImage);
		addActor(xButton);
		addActor(textLabel);
		addActor(okButton);
		addActor(okLabel);
	}


}
