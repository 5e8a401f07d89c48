/*
 * Shop buy button: a Group that stacks a price label on top of an image button with normal and
 * pressed textures. Clicks are routed to the button. The Group reports the button's size as its
 * own.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class JbsShopButton extends Group
{
    Label text;
    ImageButton button;

    public JbsShopButton(String price)
    {
        // The price is shown with a leading dollar sign.
        text = new Label("$" + price, Assets.getLabelStyle());
        // With touch disabled, presses on the label fall through to the button underneath.
        text.setTouchable(Touchable.disabled);

        ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();
        buttonStyle.up = new Image(Assets.getTex("UI/Shop/buy_normal.png")).getDrawable();
        buttonStyle.down = new Image(Assets.getTex("UI/Shop/buy_pressed.png")).getDrawable();

        button = new ImageButton(buttonStyle);

        // The label is centred horizontally on the button. Vertically it sits a third of its own
        // height below the button's centre line.
        text.setPosition(button.getX() + button.getWidth()/2f - text.getWidth()/2f, button.getY() + button.getHeight()/2f - text.getHeight() * 0.33f);

        addActor(button);
        addActor(text);

    }

    /**
     * Takes a ClickListener, so calls made with that type attach to the inner button and not to
     * the Group.
     */
    public void addListener(ClickListener listener)
    {
        button.addListener(listener);
    }

    @Override
    public float getWidth()
    {
        return button.getWidth();
    }

    @Override
    public float getHeight()
    {
        return button.getHeight();
    }
}
