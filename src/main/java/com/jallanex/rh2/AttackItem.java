/*
 * Tutorial hint for the attack button, with its label and mirrored arrow placed to the left of the
 * button; show raises the button above the other actors and hide lowers it.
 */
package com.jallanex.rh2;

class AttackItem extends TutorialItem {

	public AttackItem(Hud hud) {
		super("HOLD THIS BUTTON TO ATTACK!", hud);
		setPositions(0, arrow.getHeight() + 40, label.getWidth() - arrow.getWidth() - 80, 0);
		// The origin is centred first so the flip on the next line mirrors the arrow in place
		// instead of around its corner.
		arrow.setOrigin(arrow.getWidth() / 2f, arrow.getHeight() / 2f);
		arrow.setScaleX(-1);
		setPosition(hud.attack.getX() - label.getWidth() + 80, hud.attack.getY() + hud.attack.getHeight() - 70);
		
	}
	
	@Override
	public void show() {
		hud.attack.toFront();
	}

	@Override
	public void hide() {
		hud.attack.toBack();
	}

}
