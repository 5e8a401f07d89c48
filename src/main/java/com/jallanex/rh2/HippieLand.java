/*
 * Screen that shows every unlocked character over a scrolling background. Clicking one dims the
 * rest and shows its label until the overlay is clicked. Three stages are drawn in order
 * (background, characters, HUD), and a home button leaves for StartScreen and disposes this
 * screen.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class HippieLand implements Screen{
	
	RH2 rh2;
	Stage stage, hudStage, bgStage;
	Level1Background background;
	DisplayHippie currentHippie;
	Image black;
	
	Array<DisplayHippie> hippies;
	
	ImageButton homeButton;
	
	ShapeRenderer sr;
	
	public HippieLand(RH2 rh2) {
		this.rh2 = rh2;
		// All three stages use the same fixed virtual size, so their coordinates line up.
		stage = new Stage(new StretchViewport(Constants.WIDTH, Constants.HEIGHT));
		hudStage = new Stage(new StretchViewport(Constants.WIDTH, Constants.HEIGHT));
		bgStage = new Stage(new StretchViewport(Constants.WIDTH, Constants.HEIGHT));
		background = new Level1Background(bgStage);
		bgStage.addActor(background);
		black = new Image(Assets.getTex("black.png"));
		black.setColor(0,0,0,0.5f);
		black.setSize(Constants.WIDTH, Constants.HEIGHT);
		black.setVisible(false);
		stage.addActor(black);
		setupHomeButton();
		hippies = new Array<>();
		Hippie[] values = Hippie.values();

		for(int i = 0; i < values.length; ++i) {
			// A character is listed only if its folder name is stored as true in the preferences.
			if(Prefs.prefs.getBoolean(values[i].getPath())) {
				final DisplayHippie hippie = new DisplayHippie(values[i]);
				hippie.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						darken(hippie);
					}
				});
				stage.addActor(hippie);
				hippies.add(hippie);
			}
		}
		
		// The overlay sits below the chosen character, so clicks on the dimmed area restore the
		// scene.
		black.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(black.isVisible()) {
					lighten();
				}
			}
		});

		// The HUD gets input first so the home button wins over anything under it. bgStage gets no
		// input.
		Gdx.input.setInputProcessor(new InputMultiplexer(hudStage, stage));
		sr = new ShapeRenderer();
	}
	
	public void setupHomeButton() {
		ImageButtonStyle homeStyle = new ImageButtonStyle();
		// The sheet is split into 75 by 74 cells: cell 0 is the normal state and cell 1 the
		// pressed state.
		TextureRegion[][] homeRegions = TextureRegion.split(Assets.getTex("UI/Ingame/home.png"), 75, 74);
		homeStyle.up = new TextureRegionDrawable(homeRegions[0][0]);
		homeStyle.down = new TextureRegionDrawable(homeRegions[0][1]);
		homeButton = new ImageButton(homeStyle);
		float margin = 20;
		homeButton.setPosition(Constants.WIDTH - homeButton.getWidth() - margin, Constants.HEIGHT - homeButton.getHeight() - margin);
		hudStage.addActor(homeButton);
		homeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.pause();
				rh2.setScreen(new StartScreen(rh2));
				// Each visit builds a new screen, so this one is released as it is left.
				dispose();
			}
		});
	}

	public void darken(DisplayHippie hippie) {
		// Order matters: the overlay comes to the front first, then the character, so only that
		// character stays above the dimming.
		black.toFront();
		black.setVisible(true);
		hippie.toFront();
		hippie.getTextLabel().setVisible(true);
		hippie.freeze();
		currentHippie = hippie;
	}
	
	public void lighten() {
		// currentHippie is null until the first darken call.
		if(currentHippie != null) {
			currentHippie.getTextLabel().setVisible(false);
			currentHippie.unfreeze();
		} 
		black.setVisible(false);
	}
	
	@Override
	public void show() {
		
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Each stage draws before it acts, so a frame shows the state left by the previous act.
		bgStage.draw();
		bgStage.act(delta);
		
		stage.draw();
		stage.act(delta);
		
		hudStage.draw();
		hudStage.act(delta);
		
		drawShapes();
		
	}
	
	public void drawShapes() {
		// Debug outlines of each character's bounds, drawn after all stages.
		if(RH2.DEBUG) {
			sr.begin(ShapeType.Line);
			sr.setColor(Color.RED);
			for(int i = 0; i < hippies.size; ++i) {
				sr.rect(hippies.get(i).getX(), hippies.get(i).getY(), hippies.get(i).getWidth(), hippies.get(i).getHeight());
			}
			sr.end();
		}
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height);
		hudStage.getViewport().update(width, height);
		bgStage.getViewport().update(width, height);
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void dispose() {
		stage.dispose();
		hudStage.dispose();
		bgStage.dispose();
		sr.dispose();
	}
}
