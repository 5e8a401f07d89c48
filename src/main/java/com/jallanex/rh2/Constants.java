/*
 * Holds the fixed 1280x720 layout size and the device's actual screen size.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.Gdx;

public class Constants
{
	public static int WIDTH = 1280;
	public static int HEIGHT = 720;

	
	/**
	 * Read once when the class loads, so Gdx.graphics must already exist by then.
	 */
	public static int SCREEN_WIDTH = Gdx.graphics.getWidth();
	public static int SCREEN_HEIGHT = Gdx.graphics.getHeight();

}
