/*
 * Draws one hippie sprite that wanders around the view and turns back toward the centre whenever
 * it touches an edge. Its animation is cut from the hippie's fly sheet. It starts at a random
 * spot, heading leftward or straight up or down at 1–4 pixels per frame. Movement, turning and
 * mirroring all happen in draw rather than act, and the actor's own bounds are a smaller box kept
 * centred on the sprite, with an optional name label above it.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import net.dermetfan.gdx.graphics.g2d.AnimatedSprite;

public class DisplayHippie extends Actor
{

	private boolean flipX;
	private boolean freeze;
	private Hippie hippie;
	private Texture tex;
	private AnimatedSprite flySprite;
	private float animSpeed = 0.1f;

	private float speed;

	private float velX;
	private float velY;

	private Label textLabel;

	public DisplayHippie(Hippie hippie)
	{
		this.hippie = hippie;
		tex = Assets.getTex("Hippies/" + hippie.getPath() + "/fly.png");

		// Frame size is the sheet size divided by the grid counts. Frame total is rows times
		// columns minus the skipped frames: a 4x2 grid skipping 1 gives 7 frames.
		flySprite = new AnimatedSprite(Utils.getAnimation("Hippies/" + hippie.getPath() + "/fly.png", animSpeed, tex.getWidth()
				/ hippie.getRowFrames(), tex.getHeight() / hippie.getColFrames(), hippie.getRowFrames() * hippie.getColFrames()
				- hippie.getSkipFrames(), Animation.PlayMode.LOOP));

		// Angles of 90–270 degrees give a cosine of zero or less, so the first heading never
		// points right.
		float angle = MathUtils.random(90, 270);

		calcXY(angle);

		// Pixels moved per drawn frame; movement is not scaled by delta.
		speed = MathUtils.random(1f, 4.0f);

		float randX = MathUtils.random(0f, Constants.WIDTH - flySprite.getWidth());
		float randY = MathUtils.random(0f, Constants.HEIGHT - flySprite.getHeight());

		flySprite.setPosition(randX, randY);

		textLabel = new Label(hippie.getPath(), Assets.getLabelStyle());
		textLabel.setVisible(false);

		// The hit box is 60% of the sprite's width and 80% of its height, and draw recentres it on
		// the sprite.
		setSize(flySprite.getWidth() * 0.6f, flySprite.getHeight() * 0.8f);

	}

	public void freeze()
	{
		freeze = true;
	}

	public void unfreeze()
	{
		freeze = false;
	}

	public Label getTextLabel()
	{
		return textLabel;
	}

	public void calcXY(float angle)
	{
		velX = MathUtils.cosDeg(angle);
		velY = MathUtils.sinDeg(angle);
	}

	/**
	 * Picks a heading into the opposite quadrant, toward the centre, keeping 10 degrees off each
	 * axis. For example, a sprite at (1000, 500) is upper right and gets 190–260 degrees, moving
	 * down and left.
	 */
	public void newDirection()
	{

		float x = flySprite.getX();
		float y = flySprite.getY();
		float newAngle;
		float angleBuffer = 10;
		if (x > Constants.WIDTH / 2)
		{
			if (y > Constants.HEIGHT / 2)
			{
				// upper right quadrant
				newAngle = MathUtils.random(180 + angleBuffer, 270 - angleBuffer);

			} else
			{
				// lower right
				newAngle = MathUtils.random(90 + angleBuffer, 180 - angleBuffer);

			}

		} else if (y > Constants.HEIGHT / 2)
		{
			// top left

			newAngle = MathUtils.random(270 + angleBuffer, 360 - angleBuffer);

		} else
		{
			// bottom left

			newAngle = MathUtils.random(0 + angleBuffer, 90 - angleBuffer);

		}

		calcXY(newAngle);
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);

		textLabel.setPosition(flySprite.getX() + flySprite.getWidth() / 2 - textLabel.getWidth() / 2, flySprite.getY()
				+ flySprite.getHeight() + 10);

	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);

		// At a corner both checks can fire in one frame; the second pick just replaces the first,
		// from the same quadrant.
		if (flySprite.getX() <= 0 || flySprite.getX() + flySprite.getWidth() >= Constants.WIDTH)
		{
			newDirection();
		}

		if (flySprite.getY() <= 0 || flySprite.getY() + flySprite.getHeight() >= Constants.HEIGHT)
		{

			newDirection();
		}

		// flipFrames toggles mirroring, so flipX tracks the current state and the call happens
		// only when the horizontal direction changes. A velX of zero counts as leftward.
		if (velX > 0)
		{
			if (flipX == true)
			{
				flipX = false;
				flySprite.flipFrames(true, false);
			}
		} else
		{
			if (flipX == false)
			{
				flipX = true;
				flySprite.flipFrames(true, false);
			}
		}

		// Freezing skips only the position update; the edge checks and mirroring still run.
		if (!freeze)
			flySprite.setPosition(flySprite.getX() + velX * speed, flySprite.getY() + velY * speed);

		flySprite.draw(batch, parentAlpha);

		setPosition(flySprite.getX() + flySprite.getWidth() / 2 - getWidth() / 2, flySprite.getY() + flySprite.getHeight() / 2 - getHeight()
				/ 2);

		if (textLabel.isVisible())
		{

			textLabel.draw(batch, parentAlpha);
		}
	}
}
