/*
 * A shop card showing one character on a window image, with a name ribbon and a ShopButton below.
 * When playFlyAnimation is set, an AnimatedSprite of the fly sheet replaces the still first frame.
 * The sprite is not an actor, so act places it and draw renders it by hand.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import net.dermetfan.gdx.graphics.g2d.AnimatedSprite;

public class HippiePanel extends Group {

	float animSpeed = 1/14f;
	Image background; 
	Image hippieImage;
	boolean playFlyAnimation;
	AnimatedSprite hippieFlySprite;
	ShopButton button;
	Label titleLabel;
	Image ribbonNormal, ribbonSelected;
	
	public HippiePanel(Hippie hippie, boolean owned, boolean current) {

		background = new Image(Assets.getTex("UI/Shop/window02.png"));
		Texture t = Assets.getTex("Hippies/" + hippie.getPath() + "/fly.png");
		// Frame size is the sheet size divided by the frame counts. Dave's sheet with 7 by 1
		// frames gives cells one seventh of its width and full height.
		TextureRegion[][] regions = TextureRegion.split(t, t.getWidth() / hippie.getRowFrames(), t.getHeight() / hippie.getColFrames());
		hippieImage = new Image(regions[0][0]);
		hippieImage.setSize(hippieImage.getWidth()*0.9f, hippieImage.getHeight()*0.9f);
		hippieImage.setVisible(false);

		// The frame count is the product minus the skip count. For Tyrone that is 6 × 2 − 3 = 9
		// frames.
		hippieFlySprite = new AnimatedSprite(Utils.getAnimation("Hippies/" + hippie.getPath() + "/fly.png", animSpeed, t.getWidth() / hippie.getRowFrames(), 
				t.getHeight() / hippie.getColFrames(), hippie.getRowFrames() * hippie.getColFrames() - hippie.getSkipFrames(), Animation.PlayMode.LOOP));
		hippieFlySprite.setScale(0.9f);
		
		button = new ShopButton(hippie);
		titleLabel = new Label(hippie.getPath(), Assets.getLabelStyle());

		ribbonNormal = new Image(Assets.getTex("UI/Shop/title_normal.png"));
		ribbonSelected = new Image(Assets.getTex("UI/Shop/title_selected.png"));
		
		// Child positions are local, measured from the background at the group's origin.
		ribbonNormal.setPosition(background.getX() + background.getWidth()/2 - ribbonNormal.getWidth()/2, background.getY() + background.getHeight() - ribbonNormal.getHeight());
		ribbonSelected.setPosition(background.getX() + background.getWidth()/2 - ribbonSelected.getWidth()/2, background.getY() + background.getHeight() - ribbonNormal.getHeight());
		titleLabel.setPosition(background.getX() + background.getWidth()/2 - titleLabel.getPrefWidth()/2, background.getY() + background.getHeight() - titleLabel.getPrefHeight());
		hippieImage.setPosition(background.getX() + background.getWidth()/2 - hippieImage.getWidth()/2, background.getY() + background.getHeight()/2 - hippieImage.getHeight()/2);
		button.setPosition(background.getX() + background.getWidth()/2 - button.getWidth()/2, 0);

		addActor(background);
		addActor(ribbonNormal);
		addActor(ribbonSelected);
		addActor(titleLabel);
		
		ribbonSelected.setVisible(current);
		
		addActor(hippieImage);
		addActor(button);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// Moves the sprite each tick to stage coordinates (group position plus image position),
		// centred on the image and 5 below it.
		hippieFlySprite.setPosition(getX() + hippieImage.getX() + hippieImage.getWidth()/2 - hippieFlySprite.getWidth()/2, getY() + hippieImage.getY() - 5);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Children draw first, so the sprite renders on top. A visibility change made here takes
		// effect on the next frame.
		super.draw(batch, parentAlpha);
		if(playFlyAnimation) {
			hippieImage.setVisible(false);
			hippieFlySprite.draw(batch, parentAlpha);
		} else {
			hippieImage.setVisible(true);
		}
	}
	
	@Override
	public float getWidth() {
		// The card's size always follows the background image, whatever size is set on the group.
		return background.getWidth();
	}
	
	@Override
	public float getHeight() {
		return background.getHeight();
	}
}
