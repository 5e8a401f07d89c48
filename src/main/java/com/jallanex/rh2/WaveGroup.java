package com.jallanex.rh2;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

/**
 * One row of waves; index 0 is the front row at the bottom and 3 the back row. The images go on
 * the stage itself, so a comparator can sort them among the other scenery.
 */
public class WaveGroup
{
	static final float SWAY = 20;
	Array<Image> waves = new Array<Image>();
	int index;
	float start, time;
	Stage stage;

	public WaveGroup(int index, String path, Stage stage)
	{
		this.index = index;
		this.stage = stage;
		Texture texture = Assets.getTex(path);
		int count = (int) (Constants.WIDTH / texture.getWidth()) + 2;
		for(int i = 0; i < count; i++)
		{
			Image wave = new Image(texture);
			wave.setY(index * 40);
			wave.setName("wave");
			waves.add(wave);
			stage.addActor(wave);
		}
		act(0);
	}

	public float getY()
	{
		return waves.first().getY();
	}

	/**
	 * Each row sways sideways out of step with the others.
	 */
	public void act(float delta)
	{
		time += delta;
		float width = waves.first().getWidth();
		start = SmallCloudGroup.wrap(start, width, stage, SWAY);
		float sway = MathUtils.sin(time * 2 + index) * SWAY;
		for(int i = 0; i < waves.size; i++)
			waves.get(i).setX(start + i * width + sway);
	}
}
