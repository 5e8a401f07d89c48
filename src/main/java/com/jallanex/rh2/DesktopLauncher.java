/*
 * Opens the game in a 1280x720 desktop window through the LWJGL3 backend, giving RH2 the desktop
 * version of its platform services.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher
{
	public static void main(String[] args)
	{
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(1280, 720);
		new Lwjgl3Application(new RH2(new DesktopServices()), config);
	}
}
