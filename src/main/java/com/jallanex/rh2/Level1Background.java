package com.jallanex.rh2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The Waves Of Paradise scenery: sky, sun, clouds and four rows of waves, kept in the camera's
 * view. The menu, HIPPIE LAND and the tutorial level stand on it.
 */
public class Level1Background extends Actor
{
	Image background;
	Sun sun;
	SmallCloudGroup clouds;
	WaveGroup[] waveGroups = new WaveGroup[4];
	Stage stage;

	public Level1Background(Stage stage)
	{
		this.stage = stage;
		setName("level1background");
		background = new Image(Assets.getTex("white.png"));
		background.setColor(0.45f, 0.75f, 1, 1);
		background.setSize(Constants.WIDTH, Constants.HEIGHT);
		stage.addActor(background);
		sun = new Sun(true, 2);
		sun.setY(Constants.HEIGHT - 150);
		stage.addActor(sun);
		clouds = new SmallCloudGroup("Maps/Waves Of Paradise/cloud.png", "clouds", Constants.HEIGHT - 300, stage);
		stage.addActor(clouds);
		// Back rows first, so the front rows are drawn over them.
		for(int i = waveGroups.length - 1; i >= 0; i--)
			waveGroups[i] = new WaveGroup(i, "Maps/Waves Of Paradise/wave.png", stage);
		act(0);
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		float left = stage.getCamera().position.x - Constants.WIDTH / 2;
		background.setX(left);
		sun.setX(left + Constants.WIDTH - 200);
		for(int i = 0; i < waveGroups.length; i++)
			waveGroups[i].act(delta);
	}
}
