/*
 * Shows the popped-balloon and coin totals from preferences, each as an icon and a number, in one
 * row. The text changes only when update is called, but positions are recomputed every act so the
 * coin icon shifts as the balloon label's width changes.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class CoinsIndicator extends Group
{
	Image balloon = new Image(Assets.getTex("UI/Popped/00.png"));
	Image coin = new Image(Assets.getTex("UI/Shop/Jbscoin.png"));
	Label balloonsLabel = new Label("", Assets.getLabelStyle());
	Label coinsLabel = new Label("", Assets.getLabelStyle());

	float spacing;

	public CoinsIndicator()
	{

		update();

		// Must be set before setPositions, which uses it; update does not.
		spacing = 5;

		setPositions();

		addActor(balloon);
		addActor(balloonsLabel);
		addActor(coin);
		addActor(coinsLabel);
	}

	public void setPositions()
	{

		balloonsLabel.setPosition(balloon.getWidth() + spacing, balloon.getHeight() / 2 - balloonsLabel.getHeight() / 2);

		coin.setPosition(balloonsLabel.getX() + balloonsLabel.getPrefWidth() + spacing * 4, 0);
		coinsLabel.setPosition(coin.getX() + coin.getWidth() + spacing, balloon.getHeight() / 2 - coinsLabel.getHeight() / 2);

	}

	@Override
	public float getWidth()
	{
		// Right edge of the coin count, because the group's own width is never set.
		return coinsLabel.getX() + coinsLabel.getPrefWidth();
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		setPositions();
	}

	public void update()
	{
		balloonsLabel.setText(String.valueOf(Prefs.prefs.getInteger("balloonsPopped")));
		coinsLabel.setText(String.valueOf(Prefs.prefs.getInteger("coins")));

	}
}
