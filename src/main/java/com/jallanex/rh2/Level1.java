package com.jallanex.rh2;

/**
 * The first-play tutorial on the Waves Of Paradise: no boss and no random spawns. The tutorial
 * asks for its balloons and ends in TutorialOverlay.done().
 */
public class Level1 extends LevelScreen
{
	Level1Background background;

	public Level1(RH2 rh2)
	{
		super(rh2, 1, true);
		background = new Level1Background(bgStage);
		bgStage.addActor(background);
	}

	@Override
	public void render(float delta)
	{
		super.render(delta);
		removeOffscreen();
	}
}
