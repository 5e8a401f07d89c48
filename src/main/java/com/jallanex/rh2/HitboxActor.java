package com.jallanex.rh2;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An actor that kills the player on touch; the hitbox is in stage coordinates.
 */
public class HitboxActor extends Actor
{
	Rectangle hitbox = new Rectangle();

	public HitboxActor(String name)
	{
		setName(name);
	}

	public void setHitboxBounds(float x, float y, float width, float height)
	{
		hitbox.set(x, y, width, height);
	}
}
