/*
 * Shows a row of page bubbles, one empty bubble per page spaced 5 apart, with a single filled
 * bubble on top. update() moves the filled bubble to the page for a Scroller's currentIndex.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ScrollTracker extends Group
{

	Image[] emptyBubbles;
	Image filledBubble;

	public ScrollTracker(int number)
	{
		emptyBubbles = new Image[number];

		for(int i = 0; i < emptyBubbles.length; i++)
		{
			Image bubble = new Image(Assets.getTex("UI/Shop/bubble0.png"));
			bubble.setPosition(getX() + i * (bubble.getWidth() + 5),getY());
			emptyBubbles[i] = bubble;

			addActor(bubble);
		}

		filledBubble = new Image(Assets.getTex("UI/Shop/bubble.png"));
		filledBubble.setPosition(emptyBubbles[0].getX(),emptyBubbles[0].getY());
		addActor(filledBubble);
	}

	@Override
	public float getWidth()
	{
		// Needs number ≥ 1. For example, 3 bubbles 20 wide give 3*20 + 2*5 = 70.
		return emptyBubbles[0].getWidth() * emptyBubbles.length + (emptyBubbles.length - 1) * 5;
	}

	@Override
	public float getHeight()
	{
		return emptyBubbles[0].getHeight();
	}

	public void update(Scroller scroller)
	{
		// Groups indexes in threes: 1–3 give bubble 0 and 4–6 give bubble 1.
		Image bubble = emptyBubbles[(scroller.currentIndex- 1)/3];

		filledBubble.setPosition(bubble.getX(),bubble.getY());
	}
}
