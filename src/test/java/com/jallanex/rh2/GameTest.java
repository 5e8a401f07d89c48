package com.jallanex.rh2;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/**
 * Runs the game on libGDX's headless backend with a mocked GL and a 1280x720 screen at 60 frames
 * per second, on fresh preferences and a recording Services for every test.
 */
abstract class GameTest
{
	static final float FRAME = 1 / 60f;

	RH2 rh2;
	RecordingServices services;

	/**
	 * Records every call; ads are shown and no notification is scheduled, as on desktop.
	 */
	static class RecordingServices implements Services
	{
		List<String> calls = new ArrayList<String>();
		boolean displayAds = true;

		public void signIn() { calls.add("signIn"); }
		public void submitHighscore(int score) { calls.add("submitHighscore " + score); }
		public void getHighscores() { calls.add("getHighscores"); }
		public boolean getDisplayAds() { return displayAds; }
		public void buyCoins(int tier) { calls.add("buyCoins " + tier); }
		public void showOrLoadInterstitial() { calls.add("showOrLoadInterstitial"); }
		public void removeAds() { calls.add("removeAds"); }
		public boolean notificationScheduled() { return false; }
		public void notificationIn24() { calls.add("notificationIn24"); }
	}

	@BeforeEach
	void startGame()
	{
		if(Gdx.app == null)
		{
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.preferencesDirectory = ".rh2-test-prefs/";
			new HeadlessApplication(new ApplicationAdapter() {}, config);
			GL20 gl = mock(GL20.class, withSettings().stubOnly());
			when(gl.glCreateShader(anyInt())).thenReturn(1);
			when(gl.glCreateProgram()).thenReturn(1);
			doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
			doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
			Gdx.gl = Gdx.gl20 = gl;
			Graphics graphics = spy(Gdx.graphics);
			doReturn(1280).when(graphics).getWidth();
			doReturn(720).when(graphics).getHeight();
			// The frame time that run() hands to render, for code that reads it from Gdx.graphics.
			doReturn(FRAME).when(graphics).getDeltaTime();
			Gdx.graphics = graphics;
		}
		Gdx.app.getPreferences("prefs").clear();
		Prefs.init();
		StartScreen.started = false;
		SoundManager.muted = false;
		services = new RecordingServices();
		rh2 = new RH2(services);
		rh2.create();
	}

	/**
	 * The level as the current screen, with its random spawns held off, so only what a test
	 * creates is on the stage.
	 */
	<T extends LevelScreen> T quiet(T level)
	{
		level.obstacleSpawnTime = new ValueConstraints(Float.MAX_VALUE, 0, 0, 0, 0);
		level.balloonSpawnTime = new ValueConstraints(Float.MAX_VALUE, 0, 0, 0, 0);
		rh2.setScreen(level);
		return level;
	}

	static void run(Screen screen, float seconds)
	{
		for(float time = 0; time < seconds; time += FRAME)
			screen.render(FRAME);
	}

	static void click(Actor actor)
	{
		touch(actor, InputEvent.Type.touchDown);
		touch(actor, InputEvent.Type.touchUp);
	}

	/**
	 * A touch at the actor's centre, as the stage would deliver it.
	 */
	static void touch(Actor actor, InputEvent.Type type)
	{
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		InputEvent event = new InputEvent();
		event.setType(type);
		event.setStageX(point.x);
		event.setStageY(point.y);
		actor.fire(event);
	}

	/**
	 * The first visible text button or label under the group that shows the text.
	 */
	static Actor find(Group group, String text)
	{
		for(Actor actor : group.getChildren())
		{
			if(!actor.isVisible())
				continue;
			if(actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text))
				return actor;
			if(actor instanceof Label && ((Label) actor).getText().toString().equals(text))
				return actor;
			if(actor instanceof Group)
			{
				Actor found = find((Group) actor, text);
				if(found != null)
					return found;
			}
		}
		return null;
	}
}
