/*
 * Seeds the libGDX "prefs" store with defaults on first run and flushes them. Each group of keys
 * is guarded by one marker key, so a group is written only when its marker is missing.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Prefs
{

	public static Preferences prefs;

	public static void init()
	{
		prefs = Gdx.app.getPreferences("prefs");

		if (!prefs.contains("bestScore"))
		{
			prefs.putInteger("bestScore", 0);
		}

		if (!prefs.contains("displayAds"))
		{
			prefs.putBoolean("displayAds", true);
			prefs.flush();
		}

		// Without this marker, every Hippie unlock is set to false, and then Dave is made owned
		// and current.
		if(!prefs.contains("Tyrone"))
		{
			for(int i = 0; i < Hippie.values().length; i++)
			{
				prefs.putBoolean(Hippie.values()[i].getPath(),false);
			}

			prefs.putString("currentHippie","Dave");
			prefs.putBoolean("Dave",true);
		}

		if(!prefs.contains("coins"))
		{
			prefs.putInteger("coins",0);
			prefs.putInteger("balloonsPopped",0);
		}

		if(!prefs.contains("level1"))
		{
			prefs.putBoolean("level1", true);
			prefs.putBoolean("level2", false);
			prefs.putBoolean("level3", false);
			prefs.putBoolean("level4", false);
		}

		if(!prefs.contains("showTutorial"))
		{
			prefs.putBoolean("showTutorial", true);
		}

		prefs.flush();
	}
}
