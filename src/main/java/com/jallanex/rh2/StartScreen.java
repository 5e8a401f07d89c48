/*
 * Builds the main menu and a hidden level-select panel on one stage, drawn over an animated
 * background that lives on a second stage. Click listeners either switch screens through
 * rh2.setScreen or swap which of the two groups is visible. showLevelSelect and the BACK button
 * also swap the input processor, so gestures reach the map scroller only while the level select is
 * showing. The static started flag is shared by every instance, so sign-in and the gift offer run
 * only on the first construction.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Main menu and level select over the Waves Of Paradise scenery.
 */
public class StartScreen implements Screen
{
	/**
	 * Sign-in and the gift are offered once per program start, not on every return to the menu.
	 */
	static boolean started;

	/**
	 * Parallel arrays: levelNames[i] names map levels[i], so both must keep the same length and
	 * order. setupLevelSelect builds one panel per entry, and newLevel must map each number to a
	 * screen.
	 */
	static int[] levels = {3, 4};
	static String[] levelNames = {"Burning Land Of Injustice", "Shivers Of Agony"};

	RH2 rh2;
	/**
	 * Both stages use the same virtual size, so the background and the menu scale alike, and the
	 * background can act and draw underneath on its own.
	 */
	Stage stage, bgStage;
	Level1Background background;
	Group menu, levelSelectGroup;
	Scroller levelSelect;
	RemoveAdDialog removeAdDialog;

	public StartScreen(final RH2 rh2)
	{
		this.rh2 = rh2;
		// All positions below are in the virtual Constants.WIDTH x Constants.HEIGHT space whatever
		// the window size; resize keeps both viewports in step.
		stage = new Stage(new StretchViewport(Constants.WIDTH, Constants.HEIGHT));
		bgStage = new Stage(new StretchViewport(Constants.WIDTH, Constants.HEIGHT));
		background = new Level1Background(bgStage);
		bgStage.addActor(background);

		menu = new Group();
		menu.addActor(button("PLAY", Constants.WIDTH / 2, Constants.HEIGHT / 2 + 150, new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				// When the "showTutorial" pref is set, PLAY goes straight into Level1 and skips
				// the level select.
				if(Prefs.prefs.getBoolean("showTutorial"))
					rh2.setScreen(new Level1(rh2));
				else
					showLevelSelect();
			}
		}));
		menu.addActor(button("HIPPIE LAND", Constants.WIDTH / 2, Constants.HEIGHT / 2 + 50, new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				rh2.setScreen(new HippieLand(rh2));
			}
		}));
		menu.addActor(button("HIGHSCORES", Constants.WIDTH / 2, Constants.HEIGHT / 2 - 50, new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				RH2.services.getHighscores();
			}
		}));
		// The REMOVE ADS button and its dialog exist only while services report ads; otherwise
		// removeAdDialog stays null.
		if(RH2.services.getDisplayAds())
		{
			removeAdDialog = new RemoveAdDialog();
			// It stays hidden until REMOVE ADS is clicked. It is added to the group after the
			// buttons, so it draws above them.
			removeAdDialog.setVisible(false);
			menu.addActor(button("REMOVE ADS", Constants.WIDTH / 2, Constants.HEIGHT / 2 - 150, new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					removeAdDialog.setVisible(true);
				}
			}));
			menu.addActor(removeAdDialog);
		}
		stage.addActor(menu);

		// This must run before PLAY can call showLevelSelect, which needs levelSelectGroup and
		// levelSelect. Its group goes onto the stage after menu, so it draws on top.
		setupLevelSelect();

		if(!started)
		{
			// The flag is set before signIn, so a later StartScreen in the same run skips this
			// block.
			started = true;
			RH2.services.signIn();
			// The gift dialog is offered only when no notification is already scheduled.
			if(!RH2.services.notificationScheduled())
				stage.addActor(new GiftDialog());
		}
		// The stage is the sole input processor here; showLevelSelect later puts a gesture
		// detector in front of it.
		Gdx.input.setInputProcessor(stage);
	}

	/**
	 * The one place that maps a level number to its screen.
	 */
	static LevelScreen newLevel(RH2 rh2, int level)
	{
		// Any number other than 4, including 3 and unknown values, gives Level3.
		return level == 4 ? new ChristmasLevel(rh2) : new Level3(rh2);
	}

	/**
	 * A text button on the shop's button art, centred on x and y.
	 */
	static TextButton button(String text, float x, float y, ClickListener listener)
	{
		TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
		// Each call builds its own style and drawables, so buttons share no style object.
		style.up = new Image(Assets.getTex("UI/Shop/use_normal.png")).getDrawable();
		style.down = new Image(Assets.getTex("UI/Shop/use_pressed.png")).getDrawable();
		style.font = Assets.labelStyle.font;
		TextButton button = new TextButton(text, style);
		// setPosition takes the lower-left corner, so half the size is subtracted to centre the
		// button: a 200-wide button at x = 640 gets its left edge at 540.
		button.setPosition(x - button.getWidth() / 2, y - button.getHeight() / 2);
		button.addListener(listener);
		return button;
	}

	/**
	 * One panel per map. Map 3 is always open; a later map opens once its "level" pref is set.
	 */
	public void setupLevelSelect()
	{
		Image window = new Image(Assets.getTex("UI/Shop/window.png"));
		window.setWidth(Constants.WIDTH);
		window.setY(Constants.HEIGHT / 2 - window.getHeight() / 2);

		Actor[] panels = new Actor[levels.length];
		for(int i = 0; i < levels.length; i++)
		{
			final int level = levels[i];
			// open is fixed when the panels are built. A "level4" pref set later takes effect only
			// in a new StartScreen; until then map 4 shows LOCKED.
			final boolean open = level == 3 || Prefs.prefs.getBoolean("level" + level);
			Group panel = new Group();
			Image panelImage = new Image(Assets.getTex("UI/Shop/window02.png"));
			panel.setSize(panelImage.getWidth(), panelImage.getHeight());
			// For a locked map 4 this reads "MAP 4\nSHIVERS OF AGONY\nLOCKED".
			Label label = new Label("MAP " + level + "\n" + levelNames[i].toUpperCase() + (open ? "" : "\nLOCKED"), Assets.labelStyle);
			label.setWrap(true);
			label.setAlignment(Align.center);
			// The width is set before getPrefHeight is read, so the wrapped line count is known
			// when the label is centred vertically; it keeps a 20-unit margin each side.
			label.setWidth(panel.getWidth() - 40);
			label.setPosition(20, panel.getHeight() / 2 - label.getPrefHeight() / 2);
			panel.addActor(panelImage);
			panel.addActor(label);
			panel.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					if(open)
						rh2.setScreen(newLevel(rh2, level));
					else
						stage.addActor(new LockedDialog(level - 1));
				}
			});
			panels[i] = panel;
		}
		levelSelect = new Scroller(0, window, panels);

		levelSelectGroup = new Group();
		levelSelectGroup.addActor(window);
		levelSelectGroup.addActor(levelSelect);
		levelSelectGroup.addActor(button("SHOP", Constants.WIDTH - 150, 80, new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				// Each click adds a new ShopDialog on top of the stage, handing it the map
				// scroller and the stage.
				stage.addActor(new ShopDialog(levelSelect, stage));
			}
		}));
		levelSelectGroup.addActor(button("BACK", 150, 80, new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				levelSelectGroup.setVisible(false);
				menu.setVisible(true);
				// Restores the stage as sole input processor, which drops the gesture detector
				// that showLevelSelect installed.
				Gdx.input.setInputProcessor(stage);
			}
		}));
		levelSelectGroup.setVisible(false);
		stage.addActor(levelSelectGroup);
	}

	public void showLevelSelect()
	{
		menu.setVisible(false);
		levelSelectGroup.setVisible(true);
		levelSelect.show();
		// The gesture detector sits first in the multiplexer, so the scroller sees each touch
		// before the stage's buttons do.
		Gdx.input.setInputProcessor(new InputMultiplexer(new GestureDetector(levelSelect), stage));
	}

	@Override
	public void show()
	{

	}

	@Override
	public void render(float delta)
	{
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// The background stage acts and draws first, so the menu stage always lands on top of it.
		bgStage.act(delta);
		bgStage.draw();

		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height)
	{
		// Both viewports are updated together so the two stages stay aligned.
		bgStage.getViewport().update(width, height);
		stage.getViewport().update(width, height);
	}

	@Override
	public void pause()
	{

	}

	@Override
	public void resume()
	{

	}

	@Override
	public void hide()
	{

	}

	@Override
	public void dispose()
	{

	}
}
