/*
 * Builds a scene2d Group showing a window image centred in the Constants.WIDTH by Constants.HEIGHT
 * area, a close button near its top-right corner and a wrapped, centred label naming the map whose
 * boss must be fought. All positions are computed once in the constructor from the window image's
 * position and size. Clicking the close button only hides the group, leaving it attached to its
 * parent.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class LockedDialog extends Group {

    Image windowImage = new Image(Assets.getTex("UI/Shop/window01.png"));


    ImageButton xButton;

    Label textLabel;

    public LockedDialog(int level) {
        windowImage.setPosition(Constants.WIDTH / 2 - windowImage.getWidth() / 2, Constants.HEIGHT / 2 - windowImage.getHeight() / 2);

        ImageButton.ImageButtonStyle xButtonStyle = new ImageButton.ImageButtonStyle();
        xButtonStyle.up = new Image(Assets.getTex("UI/Shop/close_normal.png")).getDrawable();
        xButtonStyle.down = new Image(Assets.getTex("UI/Shop/close_pressed.png")).getDrawable();
        xButton = new ImageButton(xButtonStyle);
        // Places the button's centre 20 px left of the window's right edge and 30 px below its top
        // edge.
        xButton.setPosition(windowImage.getX() + windowImage.getWidth() - xButton.getWidth() / 2 - 20, windowImage.getY() + windowImage.getHeight() - xButton.getHeight() / 2 - 30);

        ImageButton.ImageButtonStyle okButtonStyle = new ImageButton.ImageButtonStyle();
        okButtonStyle.up = new Image(Assets.getTex("UI/Shop/use_normal.png")).getDrawable();
        okButtonStyle.down = new Image(Assets.getTex("UI/Shop/use_pressed.png")).getDrawable();

        textLabel = new Label("FIGHT BOSS ON MAP " + level + " TO UNLOCK", Assets.labelStyle);
        // The label is 175 px narrower than the window, so wrapped text keeps a margin inside the
        // frame.
        textLabel.setWidth(windowImage.getWidth() - 175);
        textLabel.setAlignment(Align.center);
        textLabel.setWrap(true);
        // Centres the label horizontally on the window and raises it 30 px above the window's
        // vertical centre.
        textLabel.setPosition(windowImage.getX() + windowImage.getWidth() / 2 - textLabel.getWidth() / 2, windowImage.getY() + windowImage.getHeight() / 2 - textLabel.getHeight() / 2 + 30);


        xButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Hiding rather than removing lets a caller show the same dialog again with
                // setVisible(true).
                setVisible(false);
            }
        });

        // Actors draw in the order they are added, so the window image goes first and sits under
        // the button and label.
        addActor(windowImage);
        addActor(xButton);
        addActor(textLabel);
    }
}
