package com.jallanex.rh2;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A boss's beam. The image fills the group and scales about the group's origin; ghost carries an
 * offset that the boss adds to the beam's position. The polygon follows position, origin,
 * rotation and the image's scale.
 */
public class BossRainbow extends Group
{
	Image image;
	Actor ghost = new Actor();
	Polygon polygon = new Polygon();

	public BossRainbow(String texturePath)
	{
		image = new Image(Assets.getTex(texturePath));
		setSize(image.getWidth(), image.getHeight());
		addActor(image);
		addActor(ghost);
		act(0);
	}

	@Override
	protected void sizeChanged()
	{
		if(image != null)
		{
			image.setSize(getWidth(), getHeight());
			polygon.setVertices(new float[]{0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight()});
		}
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		image.setOrigin(getOriginX(), getOriginY());
		polygon.setOrigin(getOriginX(), getOriginY());
		polygon.setPosition(getX(), getY());
		polygon.setRotation(getRotation());
		polygon.setScale(image.getScaleX(), image.getScaleY());
	}

	public boolean overlaps(Rectangle rectangle)
	{
		return Utils.overlaps(polygon, rectangle);
	}
}
