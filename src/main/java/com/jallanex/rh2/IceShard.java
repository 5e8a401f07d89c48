/*
 * Actor for an ice shard in the Christmas level, drawn through an Image whose drawable switches
 * from still to moving at launch. Each act() drifts the image right, advances its queued actions
 * and copies its position, rotation and origin onto an inset polygon hitbox, which overlaps()
 * tests against rectangles. startSpin() must be called before launch() runs, because it sets the
 * aim vector and angle that launch() reads. The spin sequence it queues calls launch() itself and
 * ends by fading the level's ice overlay.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class IceShard extends Actor
{
    /**
     * Seconds the launch movement lasts, and also the delay before the overlay fades once the
     * shard is launched.
     */
    float launchTime = 2f;
    float width = 126;
    float height = 55;

    float angle;

    Polygon polygon;



    ChristmasLevel level;
    Image shardImage;
    Image stillShard;
    Image moveShard;
    Vector2 diff;
    public IceShard(ChristmasLevel _level, float x, float y)
    {
        level = _level;
        stillShard = new Image(Assets.getTex("Maps/Shivers Of Agony/Map/Balloon/iceshard.png"));
        moveShard = new Image(Assets.getTex("Maps/Shivers Of Agony/Map/Balloon/iceshardmove.png"));
        shardImage = stillShard;
        setImageOrigin(shardImage);
        shardImage.setPosition(x, y);
        diff = new Vector2();

        // The hitbox sits 6 units inside the 126x55 box on every side, so in local coordinates it
        // spans (6,6) to (120,49).
        float paddingForCollision = 6;
        float[] vertices = {
                paddingForCollision, paddingForCollision,
                width - paddingForCollision, paddingForCollision,
                width - paddingForCollision, height - paddingForCollision,
                paddingForCollision, height - paddingForCollision
        };

        polygon = new Polygon(vertices);
    }

    /**
     * Centres shardImage's origin on img's size, so rotations and the hitbox pivot turn about the
     * middle.
     */
    public void setImageOrigin(Image img)
    {
        shardImage.setOrigin(img.getWidth()/2, img.getHeight()/2);
    }

    /**
     * Turns the rectangle into a four-vertex polygon so both shapes can be tested with the convex
     * polygon overlap test. The shard's rotated hitbox is used.
     */
    public boolean overlaps(Rectangle rectangle) {
        Polygon rectPolygon = new Polygon();
        rectPolygon.setVertices(new float[] {
                rectangle.getX(), rectangle.getY(),
                rectangle.getX() + rectangle.getWidth(), rectangle.getY(),
                rectangle.getX() + rectangle.getWidth(), rectangle.getY() + rectangle.getHeight(),
                rectangle.getX(), rectangle.getY() + rectangle.getHeight()
        });

        return Intersector.overlapConvexPolygons(rectPolygon, polygon);
    }



    @Override
    public void act(float delta)
    {
        super.act(delta);

        // Steady rightward drift of 180 units per second, taken from the global frame time and not
        // from delta. It keeps running during and after the launch move.
        shardImage.setX(shardImage.getX() + Gdx.graphics.getDeltaTime() * 180f);

        // Runs the queued spin, delay and move actions, so the hitbox below reads this frame's
        // result.
        shardImage.act(delta);

        // The hitbox follows the image's position and its drawn rotation each frame.
        polygon.setPosition(shardImage.getX(), shardImage.getY());
        polygon.setRotation(shardImage.getRotation());
        polygon.setOrigin(shardImage.getOriginX(), shardImage.getOriginY());
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        super.draw(batch, parentAlpha);

        shardImage.draw(batch, parentAlpha);

    }

    public void startSpin()
    {
        Player player = level.player;
        float playerX = player.x + (player.width/2f);
        float playerY = player.y + (player.height/2f);

        // Vector from the player's centre to the shard's pivot; launch() moves against it. It
        // reads diff and angle, so startSpin must run first.
        diff.set((shardImage.getX() + shardImage.getOriginX()) - playerX,
                (shardImage.getY() + shardImage.getOriginY()) - playerY);

        // diff.angle() is in degrees. A random offset of up to 10 degrees either way makes the aim
        // imprecise.
        angle = diff.angle() + MathUtils.random(-10,10);


        int cycles = 1;

        Action launchAction = new Action()
        {
            @Override
            public boolean act(float delta)
            {
                launch();

                shardImage.setDrawable(moveShard.getDrawable());


                return true;
            }
        };

        Action hideOverlayAction = new Action()
        {
            @Override
            public boolean act(float delta)
            {
                level.iceOverlay.addAction(Actions.alpha(0f, 0.2f));
                return true;
            }
        };

        // The target rotation adds 135 degrees plus a full extra turn. For angle 30 it rotates to
        // 525 degrees over one second. The sequence then waits 0.5s, launches, waits launchTime
        // and fades the overlay over 0.2s.
        shardImage.addAction(Actions.sequence(Actions.rotateTo(angle + 90f + 45f + 360, cycles * 1f), Actions.delay(0.5f), launchAction, Actions.delay(launchTime), hideOverlayAction));


    }

    public void launch()
    {

        // The direction is the negated angle, so the shard travels back toward the player's side.
        float dx = -MathUtils.cosDeg(angle);
        float dy = -MathUtils.sinDeg(angle);

        // The distance is 1.5 times the shard-to-player distance, so the shard overshoots. For
        // diff (100,0) and angle 0 it moves by (-150,0) over 2 seconds.
        shardImage.addAction(Actions.moveBy(diff.len() * dx * (1.5f), diff.len() * dy * (1.5f), launchTime));
    }
}
