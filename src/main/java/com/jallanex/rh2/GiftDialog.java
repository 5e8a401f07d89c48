/*
 * Full-screen overlay with a dimmed backdrop, a title bar, a prompt and three gift boxes, one of
 * each colour. A shared flag lets only the first click credit a prize. GiftBox then animates the
 * rest and removes this dialog from the stage itself.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class GiftDialog extends Group {
	
	GiftBox[] giftBoxes = new GiftBox[3];
	Image titleBar = new Image(Assets.getTex("Prizes/bg.png"));
	Image black;
	Label textLabel;
	boolean picked;
	
	public GiftDialog() {
		titleBar.setWidth(Constants.WIDTH);
		titleBar.setColor(1,1,1,0.72f);
		// Half the bar's height sits above the top edge of the screen.
		titleBar.setY(Constants.HEIGHT - titleBar.getHeight() / 2);
		
		black = new Image(Assets.getTex("black.png"));
		black.setSize(Constants.WIDTH, Constants.HEIGHT);
		black.setColor(1,1,1,0.7f);
		
		addActor(black);
		
		textLabel = new Label("WELCOME BACK!\nPLEASE SELECT A BOX\nTO RECEIVE YOUR PRIZE", Assets.labelStyle);
		textLabel.setAlignment(Align.center);
		textLabel.setPosition(Constants.WIDTH/2 - textLabel.getWidth()/2, Constants.HEIGHT - textLabel.getHeight() - 10);
		
		addActor(titleBar);
		
		for(int i = 0; i < giftBoxes.length; ++i) {
			giftBoxes[i] = new GiftBox(i, this);
			addActor(giftBoxes[i]);
			final GiftBox box = giftBoxes[i];
			box.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Only the first pick is credited and revealed.
					if(!picked) {
						picked = true;
						box.activatePrize(giftBoxes);
					}
				}
			});
			// The middle box sits 20 below the bar and the side boxes 100 below, so the middle one
			// is raised.
			if(i == 1) {
				giftBoxes[i].setY(titleBar.getY() - giftBoxes[i].giftBoxBottom.getHeight() - 20);
			} else {
				giftBoxes[i].setY(titleBar.getY() - giftBoxes[i].giftBoxBottom.getHeight() - 100);
			}
		}
		
		giftBoxes[0].setX(Constants.WIDTH/3 - giftBoxes[0].giftBoxBottom.getWidth() * 1.15f);
		giftBoxes[1].setX(Constants.WIDTH/2 - giftBoxes[1].giftBoxBottom.getWidth() / 2);
		// Mirrors box 0 about the screen centre by using box 0's x as the right-hand margin.
		giftBoxes[2].setX(Constants.WIDTH - giftBoxes[0].getX() - giftBoxes[2].giftBoxBottom.getWidth());
		
		// Added last so the prompt draws above the bar and the boxes.
		addActor(textLabel);
	}
}
