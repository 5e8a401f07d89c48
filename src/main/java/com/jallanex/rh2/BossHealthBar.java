/*
 * Each frame, act scales the red bar to the boss's health over its maximum, and show and fade
 * animate the whole group's alpha to 1 or 0 over half a second.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The boss's health as a red bar over a dark one. Transparent until show().
 */
public class BossHealthBar extends Group
{
	Boss boss;
	Image back, bar;

	public BossHealthBar(Boss boss)
	{
		this.boss = boss;
		setSize(600, 40);
		back = new Image(Assets.getTex("black.png"));
		back.setSize(getWidth(), getHeight());
		bar = new Image(Assets.getTex("white.png"));
		bar.setColor(0.9f, 0.1f, 0.1f, 1);
		// The bar sits 5 units inside the dark back on each side, giving 590 by 30.
		bar.setBounds(5, 5, getWidth() - 10, getHeight() - 10);
		addActor(back);
		addActor(bar);
		getColor().a = 0;
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		// Clamped at 0, so health below zero draws an empty bar. The default origin makes it
		// shrink toward its left edge.
		bar.setScaleX(Math.max(0, boss.health / boss.maxHealth));
	}

	public void show()
	{
		addAction(Actions.alpha(1, 0.5f));
	}

	public void fade()
	{
		addAction(Actions.alpha(0, 0.5f));
	}
}
