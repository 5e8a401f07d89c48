package com.jallanex.rh2;

import com.badlogic.gdx.Game;

public class RH2 extends Game
{
	/**
	 * Store, ads, sign-in, leaderboard and notifications of the platform the game runs on.
	 */
	public static Services services;
	public static boolean DEBUG = false;

	public RH2(Services services)
	{
		RH2.services = services;
	}

	@Override
	public void create()
	{
		Prefs.init();
		setScreen(new StartScreen(this));
	}
}
