/*
 * Tutorial hint whose rotated arrow sits above its label near the right edge of the screen. show
 * turns the arrow tip into stage coordinates and places a balloon of the given type there, either
 * by asking the screen for a new one or by moving the one already held.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

class BalloonItem extends TutorialItem {
	
	Balloon balloon;
	BalloonType type;

	public BalloonItem(String text, BalloonType type, Hud hud) {
		super(text, hud);
		this.type = type;
		arrow.setOrigin(arrow.getWidth() / 2, arrow.getHeight() / 2);
		arrow.setRotation(90);
		arrow.setScaleX(-1);
		// The rotation of 90 and the mirroring both turn about the arrow's centre, because the
		// origin is set first.
		arrow.setPosition(label.getWidth() / 2 - 20, label.getY() + label.getHeight() + 60);
		setPosition(Constants.WIDTH - label.getWidth() - 20, label.getHeight() * 2);

	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	@Override
	public void show() {
		float screenX = getX() + arrow.getX() + arrow.getWidth() - 100;
		// The tip's Y is measured from the top edge here because screenToStageCoordinates expects
		// screen coordinates, where Y grows downward.
		float screenY = Constants.HEIGHT - (getY() + arrow.getY() + arrow.getHeight() - 100);
		Vector2 coords = hud.screen.stage.screenToStageCoordinates(new Vector2(screenX, screenY));
		// A new balloon is created only when balloon is null; otherwise the existing one is moved to
		// the arrow tip.
		if (balloon == null) {
			setBalloon(hud.screen.createBalloon(type, coords.x, coords.y, true));
		} else {
			balloon.setPosition(coords.x, coords.y);
			setBalloon(balloon);
		}
	}
	
	public void setBalloon(Balloon balloon) {
		
	}
	
	@Override
	public void hide() {
	}

}
