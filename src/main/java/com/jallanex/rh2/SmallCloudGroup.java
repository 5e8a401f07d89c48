package com.jallanex.rh2;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A strip of one texture at height y, repeated across the camera's view. It drifts at its own
 * velocity, in units per frame at 60 frames per second.
 */
public class SmallCloudGroup extends Group
{
	float velocity;
	float start;
	Stage stage;

	public SmallCloudGroup(String texturePath, String name, float y, Stage stage)
	{
		this.stage = stage;
		setName(name);
		Texture texture = Assets.getTex(texturePath);
		int count = (int) (Constants.WIDTH / texture.getWidth()) + 2;
		for(int i = 0; i < count; i++)
			addActor(new Image(texture));
		setBounds(0, y, count * texture.getWidth(), texture.getHeight());
		velocity = MathUtils.random(0.2f, 1f);
		act(0);
	}

	/**
	 * Moves start by whole widths so that a row beginning there covers the camera's view.
	 */
	static float wrap(float start, float width, Stage stage, float margin)
	{
		float left = stage.getCamera().position.x - Constants.WIDTH / 2 - margin;
		return left - ((left - start) % width + width) % width;
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		float width = getChildren().first().getWidth();
		start = wrap(start + velocity * 60 * delta, width, stage, 0);
		for(int i = 0; i < getChildren().size; i++)
			getChildren().get(i).setX(start + i * width);
	}
}
