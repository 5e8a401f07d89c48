package com.jallanex.rh2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * A level: the scenery on bgStage, the player, balloons and obstacles on stage and the HUD on
 * hudStage. The stage and bgStage cameras move right by cameraSpeed units per frame at 60 frames
 * per second. Subclasses spawn through spawnObstacles and spawnBalloons and may set a boss, its
 * health bar and the game over dialog after the constructor.
 */
public class LevelScreen implements Screen
{
	RH2 rh2;
	int level;
	boolean tutorial, over;
	Stage stage, bgStage, hudStage;
	Hud hud;
	Player player;
	Boss boss;
	BossHealthBar healthBar;
	GameOverDialog gameOverDialog;
	int score;
	float cameraSpeed = 3;
	ValueConstraints obstacleSpawnTime, balloonSpawnTime;
	Array<Balloon> balloons = new Array<Balloon>();
	Array<HitboxActor> obstacles = new Array<HitboxActor>();

	public LevelScreen(RH2 rh2, int level, boolean tutorial)
	{
		this.rh2 = rh2;
		this.level = level;
		this.tutorial = tutorial;
		stage = new Stage(new StretchViewport(Constants.WIDTH, Constants.HEIGHT));
		bgStage = new Stage(new StretchViewport(Constants.WIDTH, Constants.HEIGHT));
		hudStage = new Stage(new StretchViewport(Constants.WIDTH, Constants.HEIGHT));
		hud = new Hud(this);
		hudStage.addActor(hud);
		player = new Player(this);
		stage.addActor(player);
	}

	@Override
	public void show()
	{
		Gdx.input.setInputProcessor(hudStage);
		SoundManager.playMusic("music");
	}

	@Override
	public void render(float delta)
	{
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		if(!hud.paused)
		{
			float move = cameraSpeed * 60 * delta;
			stage.getCamera().position.x += move;
			bgStage.getCamera().position.x += move;
			if(!hud.inTutorial && !over)
			{
				spawnObstacles(delta);
				spawnBalloons(delta);
				checkCollisions();
			}
			bgStage.act(delta);
			stage.act(delta);
			if(boss != null && boss.dead && !over)
			{
				Prefs.prefs.putBoolean("level" + (level + 1), true);
				Prefs.prefs.flush();
				gameOver(true);
			}
		}
		hudStage.act(delta);

		bgStage.draw();
		stage.draw();
		hudStage.draw();
	}

	/**
	 * The rainbow pops what it touches; an obstacle that touches the player ends the game.
	 */
	public void checkCollisions()
	{
		// A popped balloon may make the tutorial add the next one, which waits for the next frame.
		for(int i = 0, n = balloons.size; i < n; i++)
		{
			if(player.rainbow.isVisible() && Utils.overlaps(player.rainbow.polygon, balloons.get(i).hitbox))
				balloons.get(i).hit();
		}
		for(int i = 0; i < obstacles.size; i++)
		{
			if(obstacles.get(i).hitbox.overlaps(player.hitbox))
				gameOver(false);
		}
	}

	/**
	 * Drops popped balloons, and balloons and obstacles whose right edge has left the view. Nothing
	 * is dropped while the hippie is dead: the tutorial brings it back to the same balloon.
	 */
	public void removeOffscreen()
	{
		if(player.dead)
			return;
		float left = stage.getCamera().position.x - Constants.WIDTH / 2;
		for(int i = balloons.size - 1; i >= 0; i--)
		{
			Balloon balloon = balloons.get(i);
			if(balloon.getStage() == null)
			{
				balloons.removeIndex(i);
			}
			else if(balloon.getRight() < left)
			{
				balloon.remove();
				balloons.removeIndex(i);
				balloon.onDeadListener.onOffscreen();
			}
		}
		for(int i = obstacles.size - 1; i >= 0; i--)
		{
			if(obstacles.get(i).getRight() < left)
				obstacles.removeIndex(i).remove();
		}
	}

	/**
	 * Happens once: a lost game explodes the hippie, the best score is kept and the dialog shows.
	 * In the tutorial only the hippie dies; the tutorial brings it back.
	 */
	public void gameOver(boolean won)
	{
		if(over || player.dead)
			return;
		if(!won)
			player.die();
		if(tutorial)
			return;
		over = true;
		if(score > Prefs.prefs.getInteger("bestScore"))
		{
			Prefs.prefs.putInteger("bestScore", score);
			Prefs.prefs.flush();
		}
		RH2.services.submitHighscore(score);
		if(RH2.services.getDisplayAds())
			RH2.services.showOrLoadInterstitial();
		gameOverDialog.show(won, score);
		hudStage.addActor(gameOverDialog);
	}

	/**
	 * drifting: the obstacle moves left on its own too, instead of standing still on the stage.
	 */
	public void createObstacle(boolean drifting)
	{
		final Image image = new Image(Assets.getTex("Obstacles/obstacle.png"));
		final float speed = drifting ? -MathUtils.random(0.5f, 1.5f) : 0;
		HitboxActor obstacle = new HitboxActor("obstacle")
		{
			@Override
			public void act(float delta)
			{
				super.act(delta);
				moveBy(speed * 60 * delta, 0);
				setHitboxBounds(getX(), getY(), getWidth(), getHeight());
			}

			@Override
			public void draw(Batch batch, float parentAlpha)
			{
				image.setPosition(getX(), getY());
				image.draw(batch, parentAlpha);
			}
		};
		obstacle.setBounds(stage.getCamera().position.x + Constants.WIDTH / 2, MathUtils.random(Constants.HEIGHT - image.getHeight()), image.getWidth(), image.getHeight());
		obstacle.setHitboxBounds(obstacle.getX(), obstacle.getY(), obstacle.getWidth(), obstacle.getHeight());
		obstacles.add(obstacle);
		stage.addActor(obstacle);
	}

	/**
	 * A random balloon just past the right edge of the view: mostly blue, ice only on map 4.
	 */
	public void createBalloon(boolean drifting)
	{
		float chance = MathUtils.random();
		BalloonType type = chance < 0.6f ? BalloonType.BLUE : chance < 0.8f ? BalloonType.WHITE : BalloonType.BLACK;
		if(level == 4 && MathUtils.random() < 0.15f)
			type = BalloonType.ICE;
		createBalloon(type, stage.getCamera().position.x + Constants.WIDTH / 2, MathUtils.random(Constants.HEIGHT - Balloon.FRAME_HEIGHT), drifting);
	}

	/**
	 * drifting: the balloon floats left toward the hippie, instead of standing still on the stage.
	 */
	public Balloon createBalloon(BalloonType type, float x, float y, boolean drifting)
	{
		Balloon balloon = new Balloon(this, type, x, y, drifting ? -MathUtils.random(0.5f, 1.5f) : 0);
		balloons.add(balloon);
		stage.addActor(balloon);
		return balloon;
	}

	public void spawnObstacles(float delta)
	{

	}

	public void spawnBalloons(float delta)
	{

	}

	@Override
	public void resize(int width, int height)
	{
		stage.getViewport().update(width, height);
		bgStage.getViewport().update(width, height);
		hudStage.getViewport().update(width, height);
	}

	@Override
	public void pause()
	{

	}

	@Override
	public void resume()
	{

	}

	@Override
	public void hide()
	{
		SoundManager.pause();
	}

	@Override
	public void dispose()
	{

	}
}
