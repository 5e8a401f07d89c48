/*
 * Runs the third level. The constructor builds the boss, its scrolling background on bgStage and
 * its health bar on hudStage. Each render frame checks the boss's two arm hitboxes against the
 * player and copies the boss's arm transforms onto two separate fist images on the main stage.
 * Obstacle and balloon spawning each run on a timer that restarts once the current interval from a
 * ValueConstraints is passed, and that interval is updated after each spawn.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Level3 extends LevelScreen {
	float obstacleTime = 3f, lastObstacleSpawn = obstacleTime;
	float balloonTime = 2.5f, lastBalloonSpawn = balloonTime;
	Level3Background background;
	Image forwardArm, backArm, fist, backFist;
	ShapeRenderer sr;
	public Level3(RH2 rh2) {
		super(rh2, 3, false);
		boss = new Level3Boss(this);
		// The background also adds the boss to bgStage, so the boss and its arm images live on
		// that stage.
		background = new Level3Background(bgStage, (Level3Boss) boss);
		boss.setName("boss");
		healthBar = new BossHealthBar(boss);
		healthBar.setPosition(Constants.WIDTH/2 - healthBar.getWidth()/2, Constants.HEIGHT - healthBar.getHeight());
		bgStage.addActor(background);
		forwardArm = ((Level3Boss) boss).forwardArm;
		backArm = ((Level3Boss) boss).backArm;
		// fist and backFist use the same textures as the boss's forward and back arms, and render
		// keeps them in step with those arms every frame.
		fist = new Image(Assets.getTex("Maps/Burning Land Of Injustice/Boss/Farm.png"));
		stage.addActor(fist);
		backFist = new Image(Assets.getTex("Maps/Burning Land Of Injustice/Boss/Barm.png"));
		stage.addActor(backFist);
		hudStage.addActor(healthBar);
		obstacleSpawnTime = new ValueConstraints(3f, 1.25f, 0.075f, 0.06f, 0.05f);
		balloonSpawnTime = new ValueConstraints(3f, 1.4f, 0.05f, 0.06f, 0.05f);
		gameOverDialog = new GameOverDialog(rh2, level);
		sr = new ShapeRenderer();
	}
	@Override
	public void render(float delta) {
		super.render(delta);
		if(RH2.DEBUG)drawShapes();
		removeOffscreen();
		Level3Boss b = (Level3Boss) boss;
		// Touching either arm ends the run at once through gameOver(false).
		if(b.armHitbox.overlaps(player.hitbox) || b.backArmHitbox.overlaps(player.hitbox)) 
			gameOver(false); 
		// Adding the boss position to the arm's local position gives where the arm sits on the
		// stage. Origin and rotation are copied too, so the copy turns about the same pivot.
		fist.setPosition(boss.getX() + forwardArm.getX(), boss.getY()+forwardArm.getY());
		fist.setOrigin(forwardArm.getOriginX(), forwardArm.getOriginY());
		fist.setRotation(forwardArm.getRotation());
		backFist.setPosition(boss.getX() + backArm.getX(), boss.getY()+backArm.getY());
		backFist.setOrigin(backArm.getOriginX(), backArm.getOriginY());
		backFist.setRotation(backArm.getRotation());
	}
	@Override
	public void spawnObstacles(float delta) {
		// The timer counts up by delta. Once it passes the current interval it restarts at 0, and
		// the interval is advanced before the obstacle is created.
		if(lastObstacleSpawn > obstacleSpawnTime.getValue()){
			lastObstacleSpawn = 0;
			obstacleSpawnTime.update();
			createObstacle(false);
		}else lastObstacleSpawn += delta;
	}
	@Override
	public void spawnBalloons(float delta){
		// Uses the same timer scheme as spawnObstacles, with its own counter and interval.
		if(lastBalloonSpawn > balloonSpawnTime.getValue()){
			lastBalloonSpawn = 0;
			balloonSpawnTime.update();
			createBalloon(false);
		}else lastBalloonSpawn += delta;
	}
	public void drawShapes(){
		// Debug view drawn in the stage camera's projection. It shows a 50x50 square at the
		// forward shoulder, a line to the player centre (the vector the boss aims along), and
		// outlines of both arm hitboxes.
		sr.setProjectionMatrix(stage.getCamera().combined);
		sr.setColor(Color.RED);
		Level3Boss b = (Level3Boss) boss;
		sr.begin(ShapeRenderer.ShapeType.Filled);
		sr.rect(b.shoulderPosition.x, b.shoulderPosition.y, 50, 50);
		sr.line(b.shoulderPosition.x, b.shoulderPosition.y, b.playerPosition.x, b.playerPosition.y);
		sr.end();
		// A second begin/end is needed because one ShapeRenderer batch draws only one shape type.
		sr.begin(ShapeRenderer.ShapeType.Line);
		sr.polygon(b.armHitbox.polygon.getTransformedVertices());
		sr.polygon(b.backArmHitbox.polygon.getTransformedVertices());
		sr.end();
		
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
