/*
 * Builds one clickable gift box and draws its prize when it is created, using weighted odds. When
 * picked, activatePrize credits that prize to the saved preferences and fades the other boxes. It
 * then chains nested actions that move this box to the middle box's spot, open the lid, show and
 * bob the prize, and fade and remove the owning dialog. The timing fields are shared by all of
 * these actions.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class GiftBox extends Group {
	
	Image gift;
	Label giftLabel;
	
	//Chances must add up to 100
	float[] chances = {0.5f, 2, 2.5f, 5, 10, 30, 50};
	/**
	 * The first letter picks the kind ('c' for coins, 'b' for balloons), and the rest is the
	 * amount parsed in activatePrize.
	 */
	String[] prizes = {"c20", "c15", "c10", "b40", "b35", "b30", "b25"};
	float moveTime = 0.4f;
	float slideApartTime = 0.2f;
	float prizePopTime = 0.2f;
	float prizeHoverTime = 3;
	
	GiftDialog dialog;
	
	Image light;
	Image giftBoxTop;
	Image giftBoxBottom;

	String prize;
	
	public GiftBox(int colorInt, GiftDialog dialog) {
		this.dialog = dialog;
		light = new Image(Assets.getTex("Prizes/light.png"));
		String[] colors = {"red", "green", "orange"};
		// colorInt indexes colors, so only 0 to 2 work. The digit suffix picks the lid image (1)
		// or the base image (0).
		giftBoxTop = new Image(Assets.getTex("Prizes/" + colors[colorInt] + 1 + ".png"));
		giftBoxBottom = new Image(Assets.getTex("Prizes/" + colors[colorInt] + 0 + ".png"));
		giftBoxTop.setPosition(giftBoxBottom.getWidth()/2 - giftBoxTop.getWidth()/2, 190);
		
		// Walks the running totals until the roll falls inside one. For example, a roll of 3.0
		// passes 0.5 and 2.5 and stops at 5.0, giving index 2, "c10".
		float roll = MathUtils.random(100f);
		float chanceSum = 0;
		for(int i = 0; i < chances.length; ++i) {
			chanceSum += chances[i];
			if(roll <= chanceSum) {
				prize = prizes[i];
				break;
			}
		}
		
		// Centres the glow on the base, raised 35 units. It is added before the box parts so it
		// draws behind them.
		light.setPosition(giftBoxBottom.getWidth()/2 - light.getWidth()/2, giftBoxBottom.getHeight()/2 - light.getHeight()/2 + 35);
		addActor(light);
		addActor(giftBoxBottom);
		addActor(giftBoxTop);
	}
	
	public void activatePrize(final GiftBox[] boxes) {
		if(prize.startsWith("c")) {
			// For "c20", substring(1) is "20", which adds 20 to the stored coin total.
			int coins = Integer.parseInt(prize.substring(1));
			Prefs.prefs.putInteger("coins", Prefs.prefs.getInteger("coins") + coins);
			gift = new Image(Assets.getTex("UI/Shop/Jbscoin.png"));
			giftLabel = new Label(coins + " JBS Coins", Assets.labelStyle);
		} else {
			int balloons = Integer.parseInt(prize.substring(1));
			Prefs.prefs.putInteger("balloonsPopped", Prefs.prefs.getInteger("balloonsPopped") + balloons);
			// Shows the first frame of the balloon sheet as the prize icon.
			TextureRegion region = TextureRegion.split(Assets.getTex("Balloon/balloon_blue.png"), Balloon.FRAME_WIDTH, Balloon.FRAME_HEIGHT)[0][0];
			gift = new Image(region);
			giftLabel = new Label(balloons + " Balloons", Assets.labelStyle);
		}
		// Writes the credited amount to storage before any animation runs.
		Prefs.prefs.flush();
		
		// Only the first non-selected box carries the follow-up action, so the move runs once,
		// after that box's 0.3 s fade. boxes[1] is the middle box in GiftDialog's layout.
		boolean addedSelectedAction = false;
		for(int i = 0; i < boxes.length; ++i) {
			if(boxes[i] != this) {
				if(addedSelectedAction) {
					boxes[i].addAction(Actions.sequence(Actions.alpha(0, 0.3f)));
				} else {
					boxes[i].addAction(Actions.sequence(Actions.alpha(0, 0.3f), new MoveSelectedAction(boxes[1])));
					addedSelectedAction = true;
				}
			}
		}
	}
	
	/**
	 * Moves the selected box to the center box's position and reveals the prize
	 */
	class MoveSelectedAction extends Action {

		GiftBox centerBox;
		public MoveSelectedAction(GiftBox centerBox) {
			this.centerBox = centerBox;
			// Runs when the action is built, so activatePrize must have created gift and giftLabel
			// first. The prize is centred using the middle box's base size.
			gift.setPosition(centerBox.giftBoxBottom.getWidth()/2 - gift.getWidth()/2, centerBox.giftBoxBottom.getHeight()/2 - gift.getHeight()/2);
			giftLabel.setY(giftLabel.getHeight() / 3 * 2);
		}
		
		@Override
		public boolean act(float delta) {
			// Each step below is an Action that finishes at once or when its own test passes.
			// addAction here queues onto the enclosing GiftBox, not onto the faded box that ran
			// this action.
			Action prizePop = new Action() {
				@Override
				public boolean act(float delta) {
					addActor(gift);
					addActor(giftLabel);
					
					gift.setColor(1,1,1,0);
					giftLabel.setColor(1,1,1,0);
					gift.addAction(Actions.alpha(1, prizePopTime));
					giftLabel.addAction(Actions.alpha(1, 0.5f));
					SoundManager.play("win", 0.6f);
					
					return true;
				}
			};
			
			Action prizeHover = new Action() {
				float currentTime = 0f;
				float moveDia = 20f;
				float cycleTime = .5f;
				@Override
				public boolean act(float delta) {
					// Queues one bob cycle whenever the last one has ended: up 10, down 20, up 10
					// over 1 s in total, with no net drift. The step ends after prizeHoverTime (3
					// s).
					if(gift.getActions().size == 0) {
						gift.addAction(Actions.sequence(Actions.moveBy(0, moveDia/2, cycleTime/2), Actions.moveBy(0, -moveDia, cycleTime), Actions.moveBy(0, moveDia/2, cycleTime/2)));
					}
					currentTime += delta;
					return currentTime >= prizeHoverTime;
				}
			};
			
			Action removeSelf = new Action() {
				@Override
				public boolean act(float delta) {
					RH2.services.notificationIn24();
					// Removes the dialog from the stage's root children, which ends the whole gift
					// sequence.
					getStage().getActors().removeValue(dialog, false);
					return true;
				}
			};
			
			Action fadeOut = new Action() {
				@Override
				public boolean act(float delta) {
					dialog.addAction(Actions.sequence(Actions.alpha(0, 1), removeSelf));
					return true;
				}
			};
			
			// Timeline: 0.4 s move, 0.5 s pause, lid and base slide apart, then the prize fades in
			// and hovers, then the dialog fades over 1 s.
			addAction(Actions.sequence(Actions.moveTo(centerBox.getX(), centerBox.getY(), moveTime, Interpolation.pow2), 
					Actions.delay(0.5f), 
					new MovePartsAction(), 
					Actions.delay(slideApartTime), 
					prizePop, 
					Actions.delay(prizePopTime), 
					prizeHover,
					fadeOut));
			
			return true;
		}
	}
	
	class MovePartsAction extends Action {
		@Override
		public boolean act(float delta) {
			// The lid rises 20 and the base drops 40, both over slideApartTime.
			giftBoxTop.addAction(Actions.sequence(Actions.moveBy(0, 20, slideApartTime)));
			giftBoxBottom.addAction(Actions.sequence(Actions.moveBy(0, -40, slideApartTime)));
			return true;
		}
	}
}
