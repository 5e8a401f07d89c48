/*
 * Builds and scrolls a winter scenery behind the play area. Six SmallCloudGroup layers, a tinted
 * backdrop and fog are made up front, while mountains, trees and diving penguins are spawned and
 * dropped each frame as the camera moves. Each act call spawns any object whose next X has come
 * inside the view's right edge and removes those that have left the view. It also keeps the
 * backdrop and fog pinned to the camera, then re-sorts every stage actor with the
 * Level3Comparator. act has to run every frame, for example by adding this actor to the same
 * stage.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

public class ChristmasLevelBackground extends Actor
{

	/**
	 * Spacing chosen by the latest upper-mountain spawn; checkMountains reuses it to space the
	 * lower row.
	 */
	float lastOffset;

	/**
	 * X where the next tree goes; starts at 0 and grows by each tree's width plus a 50–400 gap.
	 */
	float nextTree;

	SmallCloudGroup snowGroundTop;
	SmallCloudGroup snowGroundBottom;
	SmallCloudGroup ice;
	SmallCloudGroup clouds0;
	SmallCloudGroup clouds1;
	SmallCloudGroup pines;
	SmallCloudGroup[] cloudGroups;

	Array<Image> topLowerMountains;
	Array<Image> trees;
	Array<Penguin> penguins;
	Stage stage;
	/**
	 * Seconds since the last penguin spawn, compared with nextPenguinTime, which is 1 s at first
	 * and then 1–5 s.
	 */
	float lastPenguinSpawn;
	float nextTopUpperMountain;
	float nextPenguinTime = 1.0f;
	boolean addedFog = false;
	float nextTopLowerMountain;
	Level3Comparator comparator;
	Array<Image> topUpperMountains;
	Image background;
	Image fog;

	public ChristmasLevelBackground(Stage stage)
	{

		clouds0 = new SmallCloudGroup("Maps/Shivers Of Agony/Map/cloud.png", "", 0.0f, stage);
		clouds1 = new SmallCloudGroup("Maps/Shivers Of Agony/Map/cloud.png", "", 0.0f, stage);
		ice = new SmallCloudGroup("Maps/Shivers Of Agony/Map/ice.png", "", 60f, stage);
		ice.setName("ice");
		pines = new SmallCloudGroup("Maps/Shivers Of Agony/Map/pinetrees.png", "", Constants.HEIGHT - 148 - 50, stage);

		snowGroundBottom = new SmallCloudGroup("Maps/Shivers Of Agony/Map/snowground.png", "", 360f, stage);
		snowGroundBottom.setName("snowground");

		snowGroundTop = new SmallCloudGroup("Maps/Shivers Of Agony/Map/snowground.png", "", -50f, stage);
		snowGroundTop.setName("snowground_bottom");
		// The top snow strip takes the bottom strip's velocity value so both bands share it.
		snowGroundTop.velocity = snowGroundBottom.velocity;

		pines.setName("pines");
		// Only these six layers are added to the stage here, before the per-frame sort reorders
		// actors.
		cloudGroups = new SmallCloudGroup[] { clouds0, clouds1, ice, pines, snowGroundBottom, snowGroundTop };

		for (int i = 0; i < cloudGroups.length; i++)
			stage.addActor(cloudGroups[i]);

		topUpperMountains = new Array<Image>();

		topLowerMountains = new Array<Image>();

		trees = new Array<Image>();

		penguins = new Array<Penguin>();

		this.stage = stage;
		// The first upper mountain starts between -258 and -200, left of X=0, so it spawns on the
		// first act. The lower row starts 40 before it to 60 after it.
		nextTopUpperMountain = MathUtils.random(-258, -200);
		nextTopLowerMountain = nextTopUpperMountain + MathUtils.random(100) - 40;

		comparator = new Level3Comparator();
		// Copied once, so the comparator does not see later moves of the ice layer.
		comparator.iceY = ice.getY();
		background = new Image(Assets.getTex("white.png"));
		Color darkerColor = new Color(0.21176471f, 0.6039216f, 0.68235296f, 1.0f);

		background.setColor(darkerColor);
		// Ten pixels wider than the view; act keeps its X on the camera's left edge.
		background.setSize(Constants.WIDTH + 10, Constants.HEIGHT);
		background.setName("background");

		fog = new Image(Assets.getTex("Maps/Shivers Of Agony/Map/fog.png"));
		fog.setWidth(Constants.WIDTH);
		fog.setName("fog");

		stage.addActor(background);

	}

	@Override
	public void act(float delta)
	{

		super.act(delta);
		// The fog joins the stage on the first act, after everything the constructor added; the
		// flag stops it from being added again.
		if (!addedFog)
		{
			stage.addActor(fog);
			addedFog = true;
		}
		// Fog follows the camera's left edge, with its lower third below the bottom of the view.
		fog.setPosition(stage.getCamera().position.x - Constants.WIDTH / 2f, -fog.getHeight() / 3f);
		// Right edge of the view in world X; a camera at 2000 gives 2640. The spawners compare
		// their next X against it.
		float boundX = stage.getCamera().position.x + Constants.WIDTH / 2;
		checkMountains(boundX);

		removeMountains();

		checkTrees(boundX);
		removeTrees();

		checkPenguins(delta, boundX);
		removePenguins();

		background.setX(stage.getCamera().position.x - Constants.WIDTH / 2);
		// Runs after all spawns and removals, so actors added this frame are ordered at once.
		stage.getActors().sort(comparator);

	}

	/**
	 * Removes mountains whose right edge has passed left of the camera's left edge, from both the
	 * stage and the tracking list.
	 */
	public void removeMountains()
	{

		int i;
		for (i = 0; i < topUpperMountains.size; i++)
		{
			Image mountain = topUpperMountains.get(i);
			if (mountain.getX() + mountain.getWidth() < stage.getCamera().position.x - Constants.WIDTH / 2)
			{
				stage.getActors().removeValue(mountain, false);
				// i-- re-checks this slot, because removeIndex shifts the next mountain into it.
				topUpperMountains.removeIndex(i--);
			}
		}

		for (i = 0; i < topLowerMountains.size; i++)
		{
			Image mountain = topLowerMountains.get(i);
			if (mountain.getX() + mountain.getWidth() < stage.getCamera().position.x - Constants.WIDTH / 2)
			{
				stage.getActors().removeValue(mountain, false);
				topLowerMountains.removeIndex(i--);

			}
		}

	}

	/**
	 * Same off-left rule as removeMountains, applied to trees.
	 */
	public void removeTrees()
	{

		for (int i = 0; i < trees.size; i++)
		{

			float x = trees.get(i).getX();
			if (trees.get(i).getWidth() + x < stage.getCamera().position.x - Constants.WIDTH / 2)
			{
				stage.getActors().removeValue(trees.get(i), false);
				trees.removeIndex(i--);

			}

		}
	}

	/**
	 * Penguins are dropped on the other side, once their X passes the view's right edge.
	 */
	public void removePenguins()
	{

		for (int i = 0; i < penguins.size; i++)
		{

			if (penguins.get(i).getX() > stage.getCamera().position.x + Constants.WIDTH / 2)
			{
				stage.getActors().removeValue(penguins.get(i), false);
				penguins.removeIndex(i--);

			}

		}
	}

	/**
	 * Spawns at most one mountain per row per call, so if the camera jumps past several spawn
	 * points, the rest appear on later frames.
	 */
	public void checkMountains(float boundX)
	{
		if (boundX > nextTopUpperMountain)
		{
			Image mountain = new Image(Assets.getTex("Maps/Shivers Of Agony/Map/backmont.png"));
			// Top-aligned to the view, then raised 50–100 so part of it sits above the view.
			mountain.setPosition(nextTopUpperMountain, Constants.HEIGHT - mountain.getHeight() + MathUtils.random(50, 100));
			lastOffset = MathUtils.random(400, 700);
			nextTopUpperMountain += lastOffset;
			topUpperMountains.add(mountain);
			stage.addActor(mountain);
			mountain.setName("mountain_top");
		}

		if (boundX > nextTopLowerMountain)
		{
			Image mountain = new Image(Assets.getTex("Maps/Shivers Of Agony/Map/frontmont.png"));
			mountain.setPosition(nextTopLowerMountain, Constants.HEIGHT - mountain.getHeight() - MathUtils.random(-20, 50));

			topLowerMountains.add(mountain);
			// The lower row advances by the upper row's latest spacing (400–700) minus 100–400,
			// which is 0–600. For example, lastOffset 500 and a draw of 300 move it 200 on.
			nextTopLowerMountain += lastOffset - MathUtils.random(100, 400);
			stage.addActor(mountain);
			mountain.setName("mountain_bottom");
		}
	}

	public void checkTrees(float boundX)
	{
		// spawn trees
		if (boundX > nextTree)
		{
			Image tree = new Image(Assets.getTex("Maps/Shivers Of Agony/Map/treenosnow.png"));
			// Y is between two thirds of the tree's height below the bottom and 100 below it, so
			// its lower part is always out of view.
			tree.setPosition(nextTree, MathUtils.random(-tree.getHeight() / 3f * 2f, -100));
			nextTree += tree.getWidth() + MathUtils.random(50, 400);
			tree.setName("tree");
			trees.add(tree);
			stage.addActor(tree);

		}
	}

	/**
	 * Spawns one penguin when the timer passes the current wait; otherwise it adds delta to the
	 * timer.
	 */
	public void checkPenguins(float delta, float boundX)
	{

		if (lastPenguinSpawn > nextPenguinTime)
		{
			// X falls between the view's left edge and 200 left of its right edge. With WIDTH 1280
			// and boundX 2640, random(1080) gives 1360 to 2440. Y lies in the ice band, from 200
			// above its bottom to 100 below its top.
			Penguin penguin = new Penguin(boundX - 200 - MathUtils.random(Constants.WIDTH - 200), MathUtils.random(ice.getY() + 200f,
					ice.getY() + ice.getHeight() - 100));
			penguin.startDive();
			penguins.add(penguin);
			stage.addActor(penguin);
			penguin.setName("penguin");
			lastPenguinSpawn = 0;
			// A fresh wait of 1–5 seconds is drawn; the spawn frame's delta is not added to the
			// timer.
			nextPenguinTime = MathUtils.random(1f, 5f);
		} else
			lastPenguinSpawn += delta;
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);

	}
}
