/*
 * Holds one tutorial hint: a centered label that wraps at a width of 570, plus an arrow image,
 * placed separately through setPositions. show and hide only flip the shown flag and leave actor
 * visibility and alpha unchanged, so the caller must do any fading itself.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

class TutorialItem extends Group {
    protected boolean shown;
    protected Hud hud;
    protected String text;
    protected Label label;
    protected Image arrow;

    public TutorialItem(String text, Hud hud) {
        this.hud = hud;
        this.text = text;

        label = new Label(text, Assets.getLabelStyle());
        label.setWrap(true);
        label.setWidth(570);
        label.setAlignment(Align.center);

        arrow = new Image(Assets.getTex("RHTutorial/arrow.png"));


        addActor(label);
        addActor(arrow);
    }

    public void setPositions(float labelX, float labelY, float arrowX, float arrowY) {
        label.setPosition(labelX, labelY);
        arrow.setPosition(arrowX, arrowY);
    }

    public void show() {
        shown = true;
    }

    public void hide() {
        shown = false;
    }
}
