/*
 * Tutorial step with no text or arrow that hands play back to the game while shown and resumes the
 * tutorial when hidden.
 */
package com.jallanex.rh2;

class GameplayItem extends TutorialItem
{

	public GameplayItem(Hud hud)
	{
		super("", hud);
		arrow.setVisible(false);
		label.setVisible(false);
		
	}

	@Override
	public void show()
	{
		hud.tutorialOverlay.gotoGame();
	}

	@Override	
	public void hide()
	{
		hud.tutorialOverlay.resumeTutorial();		
	}
}
