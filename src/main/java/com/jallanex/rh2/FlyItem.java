/*
 * Tutorial step that points at the HUD's fly button, raising the button to the front while shown
 * and sending it back when hidden.
 */
package com.jallanex.rh2;

class FlyItem extends TutorialItem
{
	public FlyItem(final Hud hud)
	{
		super("HOLD THIS BUTTON TO CONTROL YOUR HIPPIE.", hud);

		setPositions(0, arrow.getHeight() + 40, 80, 0);

		// Anchored near the fly button's top-right corner, 80 left and 60 down.
		setPosition(hud.fly.getX() + hud.fly.getWidth() - 80, hud.fly.getY() + hud.fly.getHeight() - 60);
	}

	@Override
	public void show()
	{
		hud.fly.toFront();
	}

	@Override
	public void hide()
	{
		hud.fly.toBack();
	}
}
