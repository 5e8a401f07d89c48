/*
 * Builds and scrolls the third level's scenery on the stage it is given: four wave groups, stacked
 * cloud bands, a black backdrop, and pillars, rocks and furnaces created ahead of the camera. On
 * each act, an item is spawned when the camera's right edge passes the next planned x for its
 * kind, and items are removed once fully left of the view. The wave groups are then advanced, the
 * backdrop is kept under the view, and the stage's actors are re-sorted with Level3Comparator to
 * set draw order. The boss is also added to this stage here.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

public class Level3Background extends Actor {
	/**
	 * This is the world x of the next pillar. Like nextRock and nextFurnace, it only moves right
	 * as items are placed.
	 */
	float nextPillar;
	SmallCloudGroup[] smallCloudGroups = new SmallCloudGroup[8];
	SmallCloudGroup topClouds1, topClouds2, topClouds3;
	Level3Boss boss;
	WaveGroup waves0, waves1, waves2, waves3;
	WaveGroup[] waveGroups;
	SmallCloudGroup topClouds0, subTopClouds, bottomClouds;
	Array<Image> pillars, rocks, furnaces;
	float nextRock, nextFurnace;
	Image background;
	Stage stage;
	Level3Comparator comparator;
	public Level3Background(Stage stage, Level3Boss boss) {
		setName("level3background");
		this.boss = boss;
		String path = "Maps/Burning Land Of Injustice/00.png";
		waves0 = new WaveGroup(0, path, stage);
		waves1 = new WaveGroup(1, path, stage);
		waves2 = new WaveGroup(2, path, stage);
		waves3 = new WaveGroup(3, path, stage);
		waveGroups = new WaveGroup[] {waves0, waves1, waves2, waves3};
		// The eight cloud bands sit 30 px apart, the lowest 100 px above waves3. With waves3 at y
		// 200, they run from 300 through 510.
		float initialY = waves3.getY() + 100;
		for(int i=0; i<smallCloudGroups.length; i++){
			SmallCloudGroup scg = new SmallCloudGroup("Maps/Burning Land Of Injustice/05.png", "subTopClouds", (i*30) + initialY, stage);
			smallCloudGroups[i] = scg;
			scg.setName("topClouds");
			stage.addActor(scg);
		}
		// The lowest band also sets the height that pillars and furnaces are placed at.
		topClouds0 = smallCloudGroups[0];
		subTopClouds = new SmallCloudGroup("Maps/Burning Land Of Injustice/05.png", "subTopClouds", waves3.getY() + 70, stage);
		bottomClouds = new SmallCloudGroup("Maps/Burning Land Of Injustice/05.png", "bottomClouds", -1, stage);
		stage.addActor(subTopClouds);
		stage.addActor(bottomClouds);
		pillars = new Array<Image>();
		rocks = new Array<Image>();
		furnaces = new Array<Image>();
		// nextPillar starts at 0, so the first pillar appears at once. Rocks start 400 px plus
		// 0.75 to 1.25 screen widths out, and furnaces start 200 px plus one to two widths out.
		nextRock = 400 + MathUtils.random(Constants.WIDTH * 0.75f, Constants.WIDTH * 1.25f);
		nextFurnace += MathUtils.random(Constants.WIDTH, Constants.WIDTH * 2) + 200;
		background = new Image(Assets.getTex("black.png"));
		background.setSize(Constants.WIDTH, Constants.HEIGHT);
		background.setName("background");
		stage.addActor(background);
		stage.addActor(boss);
		this.stage = stage;
		comparator = new Level3Comparator();
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		// This is the right edge of the camera view; anything planned left of it is placed now.
		float boundX = stage.getCamera().position.x + Constants.WIDTH/2;
		checkPillars(boundX);
		checkRocks(boundX);
		checkFurnaces(boundX);
		// Removal runs after spawning in the same frame, using the view's left edge.
		removeImages();
		for(int i=0; i<waveGroups.length; i++) waveGroups[i].act(delta);
		background.setX(stage.getCamera().position.x - Constants.WIDTH/2);
		// The sort is redone every frame because newly added actors are appended at the end of the
		// stage's actor array.
		stage.getActors().sort(comparator);
	}
	public void removeImages(){
		int i;
		for(i=0; i<pillars.size; i++){
			Image pillar = pillars.get(i);
			// An item is dropped only when its right edge is left of the view's left edge, so it
			// is fully off screen. The i-- keeps the loop from skipping the element that shifts
			// into the removed slot.
			if(pillar.getX() + pillar.getWidth() < stage.getCamera().position.x - Constants.WIDTH/2){
				stage.getActors().removeValue(pillar, false);
				pillars.removeIndex(i--);
			}
		}
		for(i=0; i<rocks.size; i++){
			Image rock = rocks.get(i);
			if(rock.getX() + rock.getWidth() < stage.getCamera().position.x - Constants.WIDTH/2){
				stage.getActors().removeValue(rock, false);
				rocks.removeIndex(i--);
			}
		}
		for(i=0; i<furnaces.size; i++){
			Image furnace = furnaces.get(i);
			if(furnace.getX() + furnace.getWidth() < stage.getCamera().position.x - Constants.WIDTH/2){
				stage.getActors().removeValue(furnace, false);
				furnaces.removeIndex(i--);
			}
		}
	}
	public void checkPillars(float boundX){
		// At most one pillar is placed per frame. The gap after it is random from -100 to 400, so
		// neighbouring pillars can overlap by up to 100 px.
		if(boundX > nextPillar){
			Image pillar = new Image(Assets.getTex("Maps/Burning Land Of Injustice/03.png"));
			pillar.setPosition(nextPillar, topClouds0.getY() + MathUtils.random(-10, 100));
			nextPillar += pillar.getWidth() + MathUtils.random(-100, 400);
			pillars.add(pillar);
			stage.addActor(pillar);
			pillar.setName("pillar");
		}
	}
	public void checkRocks(float boundX){
		if(boundX > nextRock){
			Image rock = new Image(Assets.getTex("Maps/Burning Land Of Injustice/01.png"));
			// A rock's height is random between 0 and the first wave of waves3.
			rock.setPosition(nextRock, MathUtils.random(0f, waves3.waves.get(0).getY()));
			nextRock += rock.getWidth() + MathUtils.random(Constants.WIDTH * 0.75f, Constants.WIDTH * 1.25f);
			rocks.add(rock);
			stage.addActor(rock);
			rock.setName("rock");
		}
	}
	public void checkFurnaces(float boundX){
		if(boundX > nextFurnace){
			Image furnace = new Image(Assets.getTex("Maps/Burning Land Of Injustice/02.png"));
			furnace.setPosition(nextFurnace, topClouds0.getY() + MathUtils.random(0, 100));
			// Furnaces are spaced one to two screen widths apart past their own width.
			nextFurnace += furnace.getWidth() + MathUtils.random(Constants.WIDTH, Constants.WIDTH * 2);
			furnaces.add(furnace);
			stage.addActor(furnace);
			furnace.setName("furnace");
		}
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
}
