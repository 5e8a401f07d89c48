package com.jallanex.rh2;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import net.dermetfan.gdx.graphics.g2d.AnimatedSprite;

/**
 * The hippie chosen in the shop. It keeps a fixed place in the camera's view; holding the HUD's
 * fly button lifts it and letting go lets it fall. Holding attack shows the rainbow from its
 * mouth. x and y are its position on the stage, equal to getX() and getY().
 */
public class Player extends Group
{
	/**
	 * Units per frame at 60 frames per second.
	 */
	static final float LIFT_SPEED = 6, FALL_SPEED = 5;
	static final float SCREEN_X = 100;

	LevelScreen screen;
	Hippie hippie;
	float x, y, width, height;
	Rectangle hitbox = new Rectangle();
	AnimatedSprite sprite;
	Rainbow rainbow;
	BodyParts bodyParts;
	boolean dead;

	public Player(LevelScreen screen)
	{
		this.screen = screen;
		String currentHippie = Prefs.prefs.getString("currentHippie");
		for(Hippie h : Hippie.getValues())
		{
			if(h.getPath().equals(currentHippie))
				hippie = h;
		}
		String path = "Hippies/" + hippie.getPath() + "/fly.png";
		Texture texture = Assets.getTex(path);
		width = texture.getWidth() / hippie.getRowFrames();
		height = texture.getHeight() / hippie.getColFrames();
		sprite = new AnimatedSprite(Utils.getAnimation(path, 1 / 14f, (int) width, (int) height,
				hippie.getRowFrames() * hippie.getColFrames() - hippie.getSkipFrames(), Animation.PlayMode.LOOP));
		rainbow = new Rainbow();
		bodyParts = new BodyParts(hippie);
		bodyParts.setVisible(false);
		addActor(rainbow);
		addActor(bodyParts);
		y = Constants.HEIGHT / 2 - height / 2;
		act(0);
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		x = screen.stage.getCamera().position.x - Constants.WIDTH / 2 + SCREEN_X;
		if(!dead)
			y += (screen.hud.fly.getClickListener().isPressed() ? LIFT_SPEED : -FALL_SPEED) * 60 * delta;
		y = MathUtils.clamp(y, 0, Constants.HEIGHT - height);
		setPosition(x, y);
		sprite.setPosition(x, y);
		hitbox.set(x, y, width, height);

		// The mouth bobs with the animation: one offset per frame.
		int frame = sprite.getAnimation().getKeyFrameIndex(sprite.getTime());
		rainbow.setPosition(hippie.getMouthX(), hippie.getMouthY() + hippie.getOffset().getArray()[frame] - rainbow.getHeight() / 2);
		rainbow.setVisible(!dead && screen.hud.attack.getClickListener().isPressed());
		float left = x + rainbow.getX(), right = left + rainbow.getWidth();
		float bottom = y + rainbow.getY(), top = bottom + rainbow.getHeight();
		// From the top left corner clockwise, so the second half starts at the bottom right.
		rainbow.polygonVerts = new float[]{left, top, right, top, right, bottom, left, bottom};
		rainbow.polygon.setVertices(rainbow.polygonVerts);
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		if(!dead)
			sprite.draw(batch, parentAlpha);
		super.draw(batch, parentAlpha);
	}

	public void die()
	{
		dead = true;
		bodyParts.setVisible(true);
		bodyParts.explode();
	}

	public void restore()
	{
		dead = false;
		bodyParts.restore();
		bodyParts.setVisible(false);
	}

	/**
	 * The rainbow beam, drawn from the mouth to the right. polygon holds polygonVerts, its four
	 * corners on the stage.
	 */
	static class Rainbow extends Image
	{
		Texture texture;
		float[] polygonVerts;
		Polygon polygon = new Polygon();

		Rainbow()
		{
			super(Assets.getTex("Effects/rainbow.png"));
			texture = Assets.getTex("Effects/rainbow.png");
			setVisible(false);
		}
	}
}
