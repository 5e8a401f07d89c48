/*
 * Ice shard projectile that moves right at a fixed speed. It draws its own image at the actor's
 * position and keeps a hitbox 10 units shorter at top and bottom.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BossIceShard extends HitboxActor {

	Image moveImage, image;
	
	public BossIceShard(float x, float y) {
		super("boss_iceshard");
		moveImage = new Image(Assets.getTex("Maps/Shivers Of Agony/Boss/iceshardB.png"));
		image = new Image(Assets.getTex("Maps/Shivers Of Agony/Boss/iceshardA.png"));
		image.setPosition(x, y);
		setPosition(x, y);
	}
	
	public void switchToMoveImage() {
		// moveImage serves only as a source of a drawable. After this call the shard draws the
		// moving texture.
		image.setDrawable(moveImage.getDrawable());
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		final float VELOCITY = 180;
		// The step uses the global frame time instead of the delta parameter, so at 60 fps the
		// shard moves about 3 units each frame.
		setX(getX() + VELOCITY * Gdx.graphics.getDeltaTime());
		image.setPosition(getX(), getY());
		image.act(delta);
		// A 60-unit-tall image gives a 40-unit hitbox starting 10 units above the shard's Y.
		setHitboxBounds(getX(), getY() + 10, image.getWidth(), image.getHeight() - 20);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		image.draw(batch, parentAlpha);
	}

}
