package com.jallanex.rh2;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * A balloon of one BalloonType. Its sheet, Balloon/balloon_<colour>.png, holds 130x250 frames:
 * frame 0 is the whole balloon and the rest its pop.
 */
public class Balloon extends Actor
{
	static final int FRAME_WIDTH = 130, FRAME_HEIGHT = 250;
	/**
	 * Milliseconds between two points drained by a black balloon.
	 */
	static final long DRAIN_INTERVAL = 500;

	LevelScreen screen;
	BalloonType type;
	/**
	 * Own horizontal speed in units per frame at 60 frames per second.
	 */
	float speed;
	OnDeadListener onDeadListener = new OnDeadListener();
	long lastSubtractTime;
	Animation<TextureRegion> animation;
	boolean popped;
	float popTime;
	Rectangle hitbox = new Rectangle();

	public Balloon(LevelScreen screen, BalloonType type, float x, float y, float speed)
	{
		this.screen = screen;
		this.type = type;
		this.speed = speed;
		String path = "Balloon/balloon_" + type.name().toLowerCase() + ".png";
		animation = Utils.getAnimation(path, 0.05f, FRAME_WIDTH, FRAME_HEIGHT, Assets.getTex(path).getWidth() / FRAME_WIDTH, Animation.PlayMode.NORMAL);
		setBounds(x, y, FRAME_WIDTH, FRAME_HEIGHT);
		hitbox.set(x, y, FRAME_WIDTH, FRAME_HEIGHT);
		setName("balloon");
	}

	/**
	 * Called on every frame that the player's rainbow touches the balloon. Blue pops for a point
	 * and a balloon pop, white pops and splats the HUD, ice pops and starts the ice sequence.
	 * Black does not pop: it drains a point per interval and kills once none are left.
	 */
	public void hit()
	{
		if(popped)
			return;
		if(type == BalloonType.BLACK)
		{
			if(TimeUtils.timeSinceMillis(lastSubtractTime) > DRAIN_INTERVAL)
			{
				lastSubtractTime = TimeUtils.millis();
				if(screen.score > 0)
				{
					screen.score--;
					onDeadListener.onDrain();
				}
				else
				{
					onDeadListener.onDead();
					screen.gameOver(false);
				}
			}
			return;
		}
		if(type == BalloonType.BLUE)
		{
			screen.score++;
			Prefs.prefs.putInteger("balloonsPopped", Prefs.prefs.getInteger("balloonsPopped") + 1);
			Prefs.prefs.flush();
		}
		else if(type == BalloonType.WHITE)
		{
			Image splat = new Image(Assets.getTex("Effects/splat.png"));
			splat.setPosition(MathUtils.random(Constants.WIDTH - splat.getWidth()), MathUtils.random(Constants.HEIGHT - splat.getHeight()));
			splat.addAction(Actions.sequence(Actions.delay(3), Actions.fadeOut(1), Actions.removeActor()));
			screen.hud.splatImages.addActor(splat);
		}
		else
		{
			((ChristmasLevel) screen).startIceSequence(this);
		}
		popped = true;
		// The pop starts at frame 1, since frame 0 is the whole balloon.
		popTime = animation.getFrameDuration();
		onDeadListener.onDead();
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		// While a tutorial item shows, TutorialOverlay moves the balloon itself.
		if(!screen.hud.inTutorial)
			moveBy(speed * 60 * delta, 0);
		hitbox.setPosition(getX(), getY());
		if(popped)
		{
			popTime += delta;
			if(animation.isAnimationFinished(popTime))
				remove();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
		batch.draw(animation.getKeyFrame(popTime), getX(), getY());
		batch.setColor(1, 1, 1, 1);
	}
}
