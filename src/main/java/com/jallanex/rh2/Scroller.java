package com.jallanex.rh2;

import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

/**
 * A row of equally wide items centred vertically on the window. currentIndex is the item centred
 * on screen; a fling or a pan moves it by one. Every gesture returns false, so taps and touches
 * still reach the stage.
 */
public class Scroller extends Group implements GestureDetector.GestureListener
{
	Array<Actor> items;
	int currentIndex;
	ScrollToListener scrollToListener = new ScrollToListener();
	float spacing = 40;
	float scrollTime = 0.3f;
	boolean moved;

	public Scroller(int currentIndex, Image window, Actor[] items)
	{
		this.currentIndex = currentIndex;
		this.items = new Array<Actor>(items);
		for(int i = 0; i < items.length; i++)
		{
			items[i].setPosition(Constants.WIDTH / 2 - items[i].getWidth() / 2 + i * getStep(),
					window.getY() + window.getHeight() / 2 - items[i].getHeight() / 2);
			addActor(items[i]);
		}
	}

	public float getStep()
	{
		return items.first().getWidth() + spacing;
	}

	public void show()
	{
		clearActions();
		setX(-currentIndex * getStep());
		scrollToListener.invoke();
	}

	public void scrollBy(int step)
	{
		int index = Math.max(0, Math.min(items.size - 1, currentIndex + step));
		moved = true;
		if(index == currentIndex)
			return;
		currentIndex = index;
		clearActions();
		addAction(Actions.moveTo(-currentIndex * getStep(), getY(), scrollTime));
		scrollToListener.invoke();
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button)
	{
		moved = false;
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button)
	{
		return false;
	}

	@Override
	public boolean longPress(float x, float y)
	{
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button)
	{
		// A pan of the same gesture may already have moved the row.
		if(!moved && Math.abs(velocityX) > Math.abs(velocityY))
			scrollBy(velocityX < 0 ? 1 : -1);
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY)
	{
		if(!moved && Math.abs(deltaX) > Math.abs(deltaY))
			scrollBy(deltaX < 0 ? 1 : -1);
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button)
	{
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance)
	{
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2)
	{
		return false;
	}

	@Override
	public void pinchStop()
	{
	}
}
