/*
 * An image actor that slides right on every frame and can play a one-second dive: it rises and
 * falls with alpha changes.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Penguin extends Image {
    float velocity;

    public Penguin(float x, float y) {
        super(Assets.getTex("Maps/Shivers Of Agony/Map/penguin.png"));
        setPosition(x, y);
        setOrigin(200f, -6f);
        velocity = 2;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Moves 3 + velocity pixels per act call, 5 px with the default velocity, ignoring delta,
        // so speed follows the frame rate.
        setX(getX() + 3 + velocity);
    }

    public void startDive() {
        // Alpha snaps to 0.5, the image rises 50 px fading to opaque over 0.5 s, then drops 50 px
        // fading back to 0.5. It ends at its starting height while act keeps moving it right.
        addAction(Actions.sequence(
                Actions.alpha(.5f),
                Actions.parallel(
                        Actions.moveBy(0, 50, .5f, Interpolation.pow2),
                        Actions.alpha(1, .5f)
                ),
                Actions.parallel(
                        Actions.moveBy(0, -50, .5f, Interpolation.pow2),
                        Actions.alpha(.5f, .5f)
                )
        ));
    }
}
