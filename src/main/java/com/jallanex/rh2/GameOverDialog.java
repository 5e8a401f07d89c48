/*
 * Builds the end-of-level cover: a dimmed full screen image, a centred window, a centred label and
 * two buttons. show only fills in the label, so LevelScreen.gameOver calls it and then adds the
 * dialog to the HUD stage.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
 * Shown once a level ends: won or lost, the score and the best score. RETRY starts the same level
 * anew and HOME goes back to the menu.
 */
public class GameOverDialog extends Group
{
	Image black;
	Image windowImage;
	Label textLabel;

	public GameOverDialog(final RH2 rh2, final int level)
	{
		black = new Image(Assets.getTex("black.png"));
		black.setSize(Constants.WIDTH, Constants.HEIGHT);
		// Black at half alpha dims the level behind the window without hiding it.
		black.setColor(1, 1, 1, 0.5f);

		windowImage = new Image(Assets.getTex("UI/Shop/window01.png"));
		windowImage.setPosition(Constants.WIDTH / 2 - windowImage.getWidth() / 2, Constants.HEIGHT / 2 - windowImage.getHeight() / 2);

		textLabel = new Label("", Assets.labelStyle);
		textLabel.setAlignment(Align.center);
		textLabel.setWidth(windowImage.getWidth());
		textLabel.setPosition(windowImage.getX(), windowImage.getY() + windowImage.getHeight() / 2);

		addActor(black);
		addActor(windowImage);
		addActor(textLabel);
		// RETRY and HOME sit 130 units either side of the screen centre, at the window's bottom y.
		addActor(StartScreen.button("RETRY", Constants.WIDTH / 2 - 130, windowImage.getY(), new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				// The level number given at construction picks the screen to start again.
				rh2.setScreen(StartScreen.newLevel(rh2, level));
			}
		}));
		addActor(StartScreen.button("HOME", Constants.WIDTH / 2 + 130, windowImage.getY(), new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				rh2.setScreen(new StartScreen(rh2));
			}
		}));
	}

	public void show(boolean won, int score)
	{
		// gameOver stores a higher score before calling show, so a new record appears as both
		// SCORE and BEST.
		textLabel.setText((won ? "YOU WON!" : "GAME OVER") + "\nSCORE: " + score + "\nBEST: " + Prefs.prefs.getInteger("bestScore"));
	}
}
