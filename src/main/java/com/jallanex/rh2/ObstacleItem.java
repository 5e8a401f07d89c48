/*
 * A tutorial item with empty text that reuses the inherited arrow and label. It turns the arrow to
 * point elsewhere and anchors the whole item near the bottom-right of the screen.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

class ObstacleItem extends TutorialItem {

    public ObstacleItem(Hud hud) {
        super("", hud);
        // Setting the origin at the arrow's centre makes the 90-degree rotation and horizontal
        // mirror apply in place.
        arrow.setOrigin(arrow.getWidth() / 2, arrow.getHeight() / 2);
        arrow.setRotation(90);
        arrow.setScaleX(-1);
        arrow.setPosition(label.getWidth() / 2 - 20, label.getY() + label.getHeight() + 60);
        // Keeps a 20 px margin between the label and the right screen edge.
        setPosition(Constants.WIDTH - label.getWidth() - 20, label.getHeight() * 2);

    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void show() {
        float x = getX() + arrow.getX() + arrow.getWidth() - 100;
        // Subtracting from Constants.HEIGHT flips the y-up stage position into y-down screen
        // coordinates.
        float y = Constants.HEIGHT - (getY() + arrow.getY() + arrow.getHeight() - 100);
        hud.screen.stage.screenToStageCoordinates(new Vector2(x, y));
    }

    @Override
    public void hide() {

    }
}
