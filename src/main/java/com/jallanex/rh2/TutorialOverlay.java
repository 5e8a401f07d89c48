/*
 * Runs the in-game tutorial as an ordered list of eight items, all added to this group fully
 * transparent. step fades out the previous item, fades in the one at currentIndex and advances the
 * index. A full-screen invisible actor catches clicks and steps forward, but only once lockoutTime
 * has passed since the last advance. Balloon callbacks step forward, schedule a delayed step, step
 * back to the black balloon item, or end the tutorial. act runs pending delayed requests and,
 * while hud.inTutorial is true, moves each registered balloon.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

public class TutorialOverlay extends Group {

    /**
     * Index of the next item step will show. Every item before it has already been shown.
     */
    int currentIndex = 0;
    int stepsCount = 0;

    Array<TutorialItem> tutorialItems;

    Hud hud;

    Actor invisible;

    SpriteBatch gameBatch;

    long shownTime = 0;

    Balloon blueBalloon, blackBalloon, whiteBalloon;

    /**
     * Minimum time in milliseconds between click-driven advances: 0 in debug builds, otherwise
     * 1000.
     */
    long lockoutTime = RH2.DEBUG ? 0 : 1000;

    /**
     * Each delayed request keeps the time it was asked for and its delay in milliseconds. act
     * compares the two.
     */
    long stepRequestTime, stepDelay, stepBackRequestTime, stepBackDelay;

    boolean delayedStep, delayedStepBack;

    boolean addedInvisible;

    public TutorialOverlay(Hud hud) {
        this.hud = hud;
        hud.black.setVisible(true);

        invisible = new Actor();
        invisible.setSize(Constants.WIDTH, Constants.HEIGHT);
        invisible.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // With the 1000 ms lockout, a click 800 ms after the last advance is ignored and
                // does not reset shownTime.
                if (TimeUtils.timeSinceMillis(shownTime) > lockoutTime) {
                    step();
                    shownTime = TimeUtils.millis();
                }
            }
        });
        tutorialItems = new Array<TutorialItem>();

        tutorialItems.add(new FlyItem(hud));
        tutorialItems.add(new AttackItem(hud));
        // Whether the blue balloon is popped or drifts off screen, the tutorial advances at once.
        tutorialItems.add(new BalloonItem("BLAST RAINBOWS AT BALLOONS TO EARN POINTS", BalloonType.BLUE, hud) {
            public void setBalloon(Balloon b) {
                blueBalloon = b;
                blueBalloon.onDeadListener = new OnDeadListener() {
                    @Override
                    public void onDead() {
                        step();
                    }

                    @Override
                    public void onOffscreen() {
                        step();
                    }
                };
            }
        });
        tutorialItems.add(new GameplayItem(hud));
        tutorialItems.add(new BalloonItem("WHITE BALLOONS ARE MESSY, AVOID THEM!", BalloonType.WHITE, hud) {
            public void setBalloon(Balloon b) {
                whiteBalloon = b;
                whiteBalloon.onDeadListener = new OnDeadListener() {
                    @Override
                    public void onDead() {
                        // Popping the white balloon advances after 1500 ms. When that delayed step
                        // fires, act also clears hud.splatImages.
                        step(1500);
                    }

                    @Override
                    public void onOffscreen() {
                        step();
                    }
                };
            }
        });
        tutorialItems.add(new GameplayItem(hud));
        tutorialItems.add(new BalloonItem("HITTING BLACK BALLOONS WILL RESULT IN LOSING POINTS OR DYING.", BalloonType.BLACK, hud) {

            // Resets the item's balloon to blackBalloon every frame, so the item keeps pointing at
            // the one balloon reused across retries.
            public void act(float f) {
                super.act(f);
                balloon = blackBalloon;
            }

            public void setBalloon(Balloon b) {
                // On a retry, the existing black balloon is moved to the new balloon's position
                // instead of being replaced.
                if (blackBalloon != null) {
                    blackBalloon.setPosition(b.getX(), b.getY());
                } else {
                    blackBalloon = b;
                }
                blackBalloon.lastSubtractTime = 1;
                blackBalloon.onDeadListener = new OnDeadListener() {
                    @Override
                    public void onDead() {
                        // Popping the black balloon steps back after 1000 ms. Letting it leave the
                        // screen ends the tutorial.
                        stepBack(1000);
                    }

                    public void onOffscreen() {
                        done();
                    }
                };
            }
        });

        tutorialItems.add(new GameplayItem(hud) {
            public void act(float f) {
                super.act(f);
            }
        });



        for (int i = 0; i < tutorialItems.size; i++) {
            addActor(tutorialItems.get(i));

            // Alpha 0 keeps every item hidden until step gives it a fadeIn.
            tutorialItems.get(i).getColor().set(1,1,1,0);
        }

        // Added after the items so it lies on top and is hit first by clicks anywhere on screen.
        addActor(invisible);

        // shownTime is still 0, so the time since it is far above the lockout and the first item
        // shows at once.
        start();



        buttonsToBack();
        gameBatch = new SpriteBatch();
    }

    public void start() {
        if (TimeUtils.timeSinceMillis(shownTime) > lockoutTime) {
            step();
            shownTime = TimeUtils.millis();
        }
    }

    public void step() {
        // Does nothing once every item has been shown. For example, the first call shows item 0
        // and sets currentIndex to 1; once it reaches 8, further calls are ignored.
        if (currentIndex < tutorialItems.size) {

            TutorialItem nextItem = tutorialItems.get(currentIndex);

            if (currentIndex > 0) {
                TutorialItem lastItem = tutorialItems.get(currentIndex - 1);
                lastItem.addAction(Actions.sequence(Actions.fadeOut(.3f)));
                lastItem.hide();
            }

            currentIndex++;


            nextItem.show();

            nextItem.addAction(Actions.sequence(Actions.fadeIn(.3f)));
        }
    }

    public void stepBack() {
        // Restores the player even when currentIndex is 0 and nothing is stepped back.
        hud.screen.player.restore();

        // Always works on the last two items, whatever currentIndex is. From index 8 it drops to
        // 7, so the next step shows the final item again and fades out the black balloon item.
        if (currentIndex > 0) {
            // Always fades out and hides the final item and re-shows the second-to-last one, which
            // is the black balloon step.
            TutorialItem nextItem = tutorialItems.get(tutorialItems.size - 1);
            nextItem.addAction(Actions.sequence(Actions.fadeOut(.3f)));
            nextItem.hide();

            nextItem = tutorialItems.get(tutorialItems.size - 2);

            nextItem.show();
            nextItem.addAction(Actions.sequence(Actions.fadeIn(.3f)));

            currentIndex--;
        }
    }

    /**
     * Only one request is kept: a second call before the first fires replaces its time and delay,
     * so only one step runs.
     */
    public void step(long time) {
        stepRequestTime = TimeUtils.millis();
        stepDelay = time;
        delayedStep = true;
    }

    public void stepBack(long time) {
        stepBackRequestTime = TimeUtils.millis();
        stepBackDelay = time;
        delayedStepBack = true;
    }

    /**
     * Disposes gameBatch and removes this overlay from the hud, then opens a new StartScreen on
     * its level select.
     */
    public void done() {
        hud.tutorialDone = true;
        gameBatch.dispose();

        setVisible(false);

        hud.removeActor(this);
        hud.resume();
        hud.useTransparentButtons();

        StartScreen screen = new StartScreen(hud.screen.rh2);

        screen.showLevelSelect();
        hud.screen.rh2.setScreen(screen);
    }

    /**
     * Hides the overlay and brings the hud buttons to the front. resumeTutorial undoes each of
     * these steps.
     */
    public void gotoGame() {
        hud.inTutorial = false;
        setVisible(false);
        hud.resume();
        hud.useTransparentButtons();
        buttonsToFront();
    }

    public void resumeTutorial() {
        hud.inTutorial = true;
        setVisible(true);
        hud.black.setVisible(true);
        hud.useSolidButtons();
        buttonsToBack();
    }

    public void buttonsToFront() {
        hud.pause.toFront();
        hud.sound.toFront();
        hud.home.toFront();
    }

    public void buttonsToBack() {
        hud.pause.toBack();
        hud.sound.toBack();
        hud.home.toBack();
    }

    public void act(float delta) {
        super.act(delta);

        // Each delayed request runs once, and then its flag is cleared.
        if (delayedStep && TimeUtils.timeSinceMillis(stepRequestTime) >= stepDelay) {
            step();
            hud.splatImages.clear();
            delayedStep = false;
        }

        if (delayedStepBack && TimeUtils.timeSinceMillis(stepBackRequestTime) >= stepBackDelay) {
            stepBack();
            delayedStepBack = false;
        }

        if (hud.inTutorial) {
            if (blueBalloon != null) {
                // Moves by camera speed plus the balloon's own speed, scaled by 60 times Gdx's
                // frame delta rather than by the delta passed in. With cameraSpeed 2, speed 1 and
                // a delta of 1/60, the balloon moves 3 units.
                blueBalloon.setPosition(blueBalloon.getX() + (hud.screen.cameraSpeed * 60 * Gdx.graphics.getDeltaTime()) +
                        blueBalloon.speed * 60 * Gdx.graphics.getDeltaTime(), blueBalloon.getY());
            }

            if (whiteBalloon != null) {
                whiteBalloon.setPosition(whiteBalloon.getX() + (hud.screen.cameraSpeed * 60 * Gdx.graphics.getDeltaTime()) +
                        whiteBalloon.speed * 60 * Gdx.graphics.getDeltaTime(), whiteBalloon.getY());
            }

            if (blackBalloon != null) {
                blackBalloon.setPosition(blackBalloon.getX() + (hud.screen.cameraSpeed * 60 * Gdx.graphics.getDeltaTime()) +
                        blackBalloon.speed * 60 * Gdx.graphics.getDeltaTime(), blackBalloon.getY());
            }
        }
    }

    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Once a blue balloon has been assigned, the screen's whole stage is also drawn after this
        // group.
        if (blueBalloon != null) {
            hud.screen.stage.draw();
        }
    }
}
