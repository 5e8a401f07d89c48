/*
 * Base group for bosses, holding health, two score thresholds for balloons and a rainbow hit
 * animation. act marks the boss dead once health reaches zero or less. playHitEffect restarts the
 * hit animation beside the tip of the player's rainbow, limited by both animation end and elapsed
 * time.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.TimeUtils;

import net.dermetfan.gdx.graphics.g2d.AnimatedSprite;

public class Boss extends Group {
	
	boolean active, dead, left;
	LevelScreen screen;
	int balloonCount1, balloonCount2;
	/**
	 * Lets the first hit play even though the stopped sprite has never finished an animation.
	 */
	boolean first = true;
	String levelName;
	float health, maxHealth;
	
	long lastHitPlay = 0;
	AnimatedSprite hitSprite;
	
	public Boss(LevelScreen screen, String levelName, float maxHealth, int balloonCount1, int balloonCount2) {
		this.levelName = levelName;
		this.health = maxHealth;
		this.maxHealth = maxHealth;
		this.screen = screen;
		this.balloonCount1 = balloonCount1;
		this.balloonCount2 = balloonCount2;
		hitSprite = new AnimatedSprite(Utils.getAnimation("Effects/rainbowhit.png", 1 / 15f, 500, 475, 6, Animation.PlayMode.NORMAL));
		hitSprite.stop();
		// Stays invisible until the first hit sets alpha to 1.
		hitSprite.setAlpha(0);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		if (health <= 0) {
			dead = true;
		}
		// Debug shortcuts, in debug builds only: jump the score to the balloon thresholds
		if (RH2.DEBUG && Gdx.input.isKeyPressed(Input.Keys.LEFT)) {
			screen.score = balloonCount1;
		}
		if (RH2.DEBUG && Gdx.input.isKeyPressed(Input.Keys.RIGHT)) {
			screen.score = balloonCount2;
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
	
	public void attack() {
		
	}
	
	public void playHitEffect() {
		
		long TIME_BETWEEN_HITS = 500;
		
		// A hit plays only when the last animation has ended, or on the first hit, and more than
		// 500 ms have passed. Hits at 0 ms and 300 ms give one effect.
		if (hitSprite.isAnimationFinished() || first) {
			if (TimeUtils.timeSinceMillis(lastHitPlay) > TIME_BETWEEN_HITS) {
				first = false;
				Player player = screen.player;
				float[] polygonVerts = screen.player.rainbow.polygonVerts;
				hitSprite.setPosition(player.getX() + player.rainbow.texture.getWidth() - 110, 
						polygonVerts[polygonVerts.length / 2 + 1] + player.rainbow.texture.getHeight() / 2 - hitSprite.getHeight() / 2);
				// Stopping before play restarts the animation from its first frame.
				hitSprite.stop();
				hitSprite.play();
				hitSprite.setAlpha(1);
				lastHitPlay = TimeUtils.millis();
			}
		}
	}

}
