package com.jallanex.rh2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Sounds and music are loaded by name on first use from Sounds/ and Music/. One music track plays
 * at a time. While muted nothing is played.
 */
public class SoundManager
{
	static ObjectMap<String, Sound> sounds = new ObjectMap<String, Sound>();
	static ObjectMap<String, Music> musics = new ObjectMap<String, Music>();
	static boolean muted;

	public static void play(String name)
	{
		play(name, 1);
	}

	public static void play(String name, float volume)
	{
		if(muted)
			return;
		if(!sounds.containsKey(name))
			sounds.put(name, Gdx.audio.newSound(Gdx.files.internal("Sounds/" + name + ".wav")));
		sounds.get(name).play(volume);
	}

	public static void playMusic(String name)
	{
		if(!musics.containsKey(name))
			musics.put(name, Gdx.audio.newMusic(Gdx.files.internal("Music/" + name + ".wav")));
		Music music = musics.get(name);
		if(muted || music.isPlaying())
			return;
		pause();
		music.setLooping(true);
		music.play();
	}

	public static void stopMusic(String name)
	{
		if(musics.containsKey(name))
			musics.get(name).stop();
	}

	public static void pause()
	{
		for(Music music : musics.values())
			music.pause();
	}
}
