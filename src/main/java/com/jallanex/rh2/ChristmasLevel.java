/*
 * Runs the ice level: it builds the yeti boss, its health bar, a freeze overlay and snow, and on
 * each render checks ice shard and boss beam hits on the player, removes shards that have left the
 * screen and keeps the snow over the camera. Obstacles and balloons spawn on elapsed-time
 * counters, and their intervals from ValueConstraints are updated after each spawn.
 * startIceSequence shows the overlay and spins shards at a given balloon's x.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

public class ChristmasLevel extends LevelScreen {
	
	FPSLogger fps = new FPSLogger();
	
	ChristmasLevelBackground background = new ChristmasLevelBackground(bgStage);
	Image iceOverlay;
	
	Array<IceShard> iceShards;
	SnowEffect snowEffect;
	int shardCounter = 0;
	
	/**
	 * Each counter is the time since the last spawn and starts at the interval value.
	 */
	float obstacleTime = 4.0f, lastObstacleSpawn = obstacleTime;
	float balloonTime = 3.0f, lastBalloonSpawn = balloonTime;
	
	ShapeRenderer sr;
	
	public ChristmasLevel(RH2 rh2) {
		
		super(rh2, 4, false);

		boss = new ChristmasBoss(this);
		healthBar = new BossHealthBar(boss);
		healthBar.setPosition(Constants.WIDTH / 2 - healthBar.getWidth() / 2, Constants.HEIGHT - healthBar.getHeight());
		bgStage.addActor(background);
		// The boss goes on the background's stage, while its beam and shards go on the main stage.
		background.stage.addActor(boss);
		hudStage.addActor(healthBar);
		obstacleSpawnTime = new ValueConstraints(3.0f, 1.25f, 0.10f, 0.06F, 0.05F);
		balloonSpawnTime = new ValueConstraints(3.0f, 1.4f, 0.05F, 0.06F, 0.05F);
		gameOverDialog = new GameOverDialog(rh2, level);
		
		iceOverlay = new Image(Assets.getTex("Maps/Shivers Of Agony/Map/Balloon/overlayfreeze.png"));
		iceOverlay.setSize(Constants.WIDTH, Constants.HEIGHT);
		iceOverlay.setColor(1, 1, 1, 0);
		hudStage.addActor(iceOverlay);
		// Placed first among the HUD actors so the health bar draws over it.
		iceOverlay.toBack();
		
		iceShards = new Array<IceShard>();
		
		snowEffect = new SnowEffect();
		stage.addActor(snowEffect);
		sr = new ShapeRenderer();
	}
	
	public void startIceSequence(Balloon iceBalloon) {
		iceOverlay.toBack();
		iceOverlay.addAction(Actions.alpha(1, 0.2f));
		int initSpawn = 2;
		for(int i = 0; i < initSpawn; i++) {
			float x = iceBalloon.getX();
			float spacing = Constants.HEIGHT / 3.0f;
			// shardCounter carries over between calls, so each pair takes both rows; counter 0
			// gives y = HEIGHT/3 and counter 1 gives 2*HEIGHT/3.
			int shardSide = ((shardCounter++) % 2 == 0) ? 1 : 2;
			IceShard shard = new IceShard(this, x, shardSide * spacing);
			stage.addActor(shard);
			iceShards.add(shard);
			shard.startSpin();
		}
	}
	
	public void render(float delta) {
		super.render(delta);
		if(RH2.DEBUG)
			drawShapes();
		checkShardCollisions();
		fps.log();
		removeOffscreen();
		
		snowEffect.snow.setPosition(stage.getCamera().position.x - Constants.WIDTH / 2.0f, Constants.HEIGHT);
		
		ChristmasBoss cboss = (ChristmasBoss) boss;
		// The beam kills only when fully opaque and fully grown, so the 0.2-alpha warning and the
		// grow-in do no harm.
		if(cboss.rainbow.overlaps(player.hitbox) && (cboss.rainbow.getColor().a == 1.0f) && (cboss.rainbow.image.getScaleX() == 1.0f) && (cboss.rainbow.image.getScaleY() == 1.0f))
			gameOver(false);
	}
	
	public void removeOffscreen() {
		super.removeOffscreen();
		for(int i = 0; i < iceShards.size; i++) {
			// A shard is removed once it is 200 units past the left edge; i-- revisits the slot
			// the next shard shifts into.
			if(iceShards.get(i).shardImage.getX() + 200 < 0) {
				stage.getActors().removeValue(iceShards.get(i), false);
				iceShards.removeIndex(i--);
			}
		}
	}
	
	public void checkShardCollisions() {
		for(int i = 0; i < iceShards.size; i++) {
			if(iceShards.get(i).overlaps(player.hitbox))
				gameOver(false);
		}
	}
	
	public void drawShapes() {
		// Debug outlines in world coordinates: the player box, shard polygons, boss hitboxes and
		// the beam polygon.
		sr.setProjectionMatrix(stage.getCamera().combined);
		sr.begin(ShapeRenderer.ShapeType.Line);
			sr.setColor(Color.RED);
			sr.rect(player.x, player.y, player.width, player.height);
			for(int i = 0; i < iceShards.size; i++)
				sr.polygon(iceShards.get(i).polygon.getTransformedVertices());
			for(int i = 0; i < ((ChristmasBoss)boss).hitboxes.length; i++) {
				Rectangle rect = ((ChristmasBoss)boss).hitboxes[i];
				sr.rect(rect.x, rect.y, rect.width, rect.height);
			}
			sr.polygon(((ChristmasBoss)boss).rainbow.polygon.getTransformedVertices());
		sr.end();
	}

	@Override
	public void spawnObstacles(float delta) {
		// The interval is read before update(), so the new value applies from the next spawn.
		if(lastObstacleSpawn > obstacleSpawnTime.getValue()) {
			lastObstacleSpawn = 0;
			obstacleSpawnTime.update();
			createObstacle(true);
		} else
			lastObstacleSpawn += delta;
	}

	@Override
	public void spawnBalloons(float delta) {
		if(lastBalloonSpawn > balloonSpawnTime.getValue()) {
			lastBalloonSpawn = 0;
			balloonSpawnTime.update();
			createBalloon(true);
		} else
			lastBalloonSpawn += delta;
	}
	
	/**
	 * A level screen is never shown again once left, so its shape renderer is released here.
	 */
	@Override
	public void hide() {
		super.hide();
		sr.dispose();
	}
}
