/*
 * Stands in for platform services on desktop: each call only prints its name, ads report as shown,
 * and no notification reports as scheduled.
 */
package com.jallanex.rh2;

public class DesktopServices implements Services
{

	@Override
	public void showOrLoadInterstitial()
	{
		System.out.println("showOrLoadInterstitial()");
	}

	@Override
	public void removeAds()
	{
		System.out.println("removeAds()");
	}

	@Override
	public boolean getDisplayAds()
	{

		System.out.println("getDisplayAds()");
		return true;
	}

	@Override
	public void buyCoins(int coins)
	{
		System.out.println("buyCoins(" + coins + ")");
	}

	@Override
	public void submitHighscore(int score)
	{
		System.out.println("submitHighscores(" + score + ")");
	}

	@Override
	public void getHighscores()
	{
		System.out.println("getHighscores()");
	}

	@Override
	public void signIn()
	{
		System.out.println("signIn()");
	}

	@Override
	public void notificationIn24()
	{
		System.out.println("notificationIn24()");

	}

	@Override
	public boolean notificationScheduled()
	{
		System.out.println("notificationSent()");
		return false;
	}

}
