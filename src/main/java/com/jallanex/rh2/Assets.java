package com.jallanex.rh2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.ObjectMap;

public class Assets
{
	static ObjectMap<String, Texture> textures = new ObjectMap<String, Texture>();

	/**
	 * Shared by every label. It is built on first use, so the application must exist by then.
	 */
	static LabelStyle labelStyle = new LabelStyle(new BitmapFont(), Color.WHITE);

	static
	{
		labelStyle.font.getData().setScale(2);
	}

	/**
	 * Each path is loaded once; later calls return the same texture.
	 */
	public static Texture getTex(String path)
	{
		Texture texture = textures.get(path);
		if(texture == null)
		{
			texture = new Texture(path);
			textures.put(path, texture);
		}
		return texture;
	}

	public static LabelStyle getLabelStyle()
	{
		return labelStyle;
	}
}
