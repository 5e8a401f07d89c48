package com.jallanex.rh2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * The level's controls and score. Holding fly lifts the hippie and holding attack shows its
 * rainbow. While paused the level stands still under the dim black image; while a tutorial item
 * shows (inTutorial) nothing spawns or pops.
 */
public class Hud extends Group
{
	LevelScreen screen;
	ImageButton fly, attack, pause, sound, home;
	ImageButton[] buttons;
	Image black;
	Group splatImages = new Group();
	Label scoreLabel;
	TutorialOverlay tutorialOverlay;
	boolean paused, inTutorial, tutorialDone;

	public Hud(final LevelScreen screen)
	{
		this.screen = screen;
		float margin = 20;
		fly = button("UI/Ingame/fly.png", 150, 150);
		fly.setPosition(margin, margin);
		attack = button("UI/Ingame/attack.png", 150, 150);
		attack.setPosition(Constants.WIDTH - attack.getWidth() - margin, margin);
		home = button("UI/Ingame/home.png", 75, 74);
		home.setPosition(Constants.WIDTH - home.getWidth() - margin, Constants.HEIGHT - home.getHeight() - margin);
		sound = button("UI/Ingame/sound.png", 75, 74);
		sound.setPosition(home.getX() - sound.getWidth() - margin, home.getY());
		pause = button("UI/Ingame/pause.png", 75, 74);
		pause.setPosition(sound.getX() - pause.getWidth() - margin, home.getY());
		// Pause and sound show their down cell while paused or muted.
		sound.getStyle().checked = sound.getStyle().down;
		pause.getStyle().checked = pause.getStyle().down;
		sound.setChecked(SoundManager.muted);
		buttons = new ImageButton[] {fly, attack, pause, sound, home};

		black = new Image(Assets.getTex("black.png"));
		black.setSize(Constants.WIDTH, Constants.HEIGHT);
		black.setColor(1, 1, 1, 0.5f);
		black.setVisible(false);

		scoreLabel = new Label("0", Assets.labelStyle);
		scoreLabel.setPosition(margin, Constants.HEIGHT - scoreLabel.getHeight() - margin);

		// The black image covers fly and attack but not pause, sound and home.
		addActor(fly);
		addActor(attack);
		addActor(splatImages);
		addActor(black);
		addActor(pause);
		addActor(sound);
		addActor(home);
		addActor(scoreLabel);

		pause.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if(paused)
				{
					resume();
				}
				else
				{
					paused = true;
					black.setVisible(true);
				}
			}
		});
		sound.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				SoundManager.muted = sound.isChecked();
				if(SoundManager.muted)
					SoundManager.pause();
				else
					SoundManager.playMusic("music");
			}
		});
		home.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				screen.rh2.setScreen(new StartScreen(screen.rh2));
			}
		});

		useTransparentButtons();
		// The tutorial's items read the button positions, so it is built last.
		if(screen.tutorial)
		{
			inTutorial = true;
			useSolidButtons();
			tutorialOverlay = new TutorialOverlay(this);
			addActor(tutorialOverlay);
			// The first item raised fly before the overlay was added; raise it above the overlay.
			fly.toFront();
		}
	}

	/**
	 * A button from a sheet of two cells: up, then down.
	 */
	ImageButton button(String path, int width, int height)
	{
		TextureRegion[][] regions = TextureRegion.split(Assets.getTex(path), width, height);
		ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
		style.up = new TextureRegionDrawable(regions[0][0]);
		style.down = new TextureRegionDrawable(regions[0][1]);
		return new ImageButton(style);
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		scoreLabel.setText(String.valueOf(screen.score));
	}

	/**
	 * Ends a pause. Once the tutorial is done it is not offered again.
	 */
	public void resume()
	{
		paused = false;
		black.setVisible(false);
		if(tutorialDone)
		{
			Prefs.prefs.putBoolean("showTutorial", false);
			Prefs.prefs.flush();
		}
	}

	public void useTransparentButtons()
	{
		for(ImageButton button : buttons)
			button.getColor().a = 0.5f;
	}

	public void useSolidButtons()
	{
		for(ImageButton button : buttons)
			button.getColor().a = 1;
	}
}
