/*
 * Builds the two-tab header of the shop dialog: each tab is an image button with a label centered
 * on it, and both scrollers and both trackers are children of this group. A click on a tab brings
 * that tab's button group to the front and shows only that tab's scroller. It also hands Gdx input
 * to the dialog's matching multiplexer and leaves only that tab's tracker visible. The constructor
 * reads the dialog's window image and trackers, so those must already exist when it runs.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class TabGroup extends Group {

    ImageButton shopButton, jbsShopButton;

    Scroller shopScroller, jbsShopScroller;
    ShopDialog dialog;
    Label shopLabel, jbsShopLabel;
    Group shopGroup, jbsShopGroup;

    /**
     * The shop tab starts on top because its scroller and group are added after the JBS ones. Only
     * the JBS tracker is hidden here, and no input processor is set until a tab is clicked.
     */
    public TabGroup(final ShopDialog dialog, final Scroller shopScroller, final Scroller jbsShopScroller) {
        this.dialog = dialog;
        this.shopScroller = shopScroller;
        this.jbsShopScroller = jbsShopScroller;

        ImageButton.ImageButtonStyle shopButtonStyle = new ImageButton.ImageButtonStyle();
        shopButtonStyle.up = new Image(Assets.getTex("UI/Shop/tab_normal.png")).getDrawable();
        shopButtonStyle.down = new Image(Assets.getTex("UI/Shop/tab_pressed.png")).getDrawable();

        ImageButton.ImageButtonStyle jbsShopButtonStyle = new ImageButton.ImageButtonStyle();
        jbsShopButtonStyle.up = new Image(Assets.getTex("UI/Shop/tab1_normal.png")).getDrawable();
        jbsShopButtonStyle.down = new Image(Assets.getTex("UI/Shop/tab1_pressed.png")).getDrawable();

        shopButton = new ImageButton(shopButtonStyle);
        jbsShopButton = new ImageButton(jbsShopButtonStyle);

        shopLabel = new Label("SHOP", Assets.getLabelStyle());
        jbsShopLabel = new Label("JBS SHOP", Assets.getLabelStyle());

        // The label is added after its button and so sits above it; turning off its touches lets
        // clicks on the text reach the button below.
        shopLabel.setTouchable(Touchable.disabled);
        jbsShopLabel.setTouchable(Touchable.disabled);

        shopGroup = new Group();
        shopGroup.addActor(shopButton);
        shopGroup.addActor(shopLabel);

        jbsShopGroup = new Group();
        jbsShopGroup.addActor(jbsShopButton);
        jbsShopGroup.addActor(jbsShopLabel);

        // Both tabs sit on the top edge of the window image, at its y plus its height.
        shopButton.setPosition(0, dialog.windowImage.getY() + dialog.windowImage.getHeight());
        // The second tab starts at 60% of the first button's width, so the tabs overlap and
        // toFront decides which one is drawn whole. For example, a 200-wide shop button puts the
        // JBS tab at x = 120, an 80-pixel overlap.
        jbsShopButton.setPosition(shopButton.getWidth() * .6f, dialog.windowImage.getY() + dialog.windowImage.getHeight());

        // Centers each label on its button: the button's center minus half the label's preferred
        // size. A button at x 0 with width 200 and a label 60 wide gives x = 100 - 30 = 70.
        shopLabel.setPosition(shopButton.getX() + shopButton.getWidth() / 2 - shopLabel.getPrefWidth() / 2,
                shopButton.getY() + shopButton.getHeight() / 2 - shopLabel.getPrefHeight() / 2 );
        jbsShopLabel.setPosition(jbsShopButton.getX() + jbsShopButton.getWidth() / 2 - jbsShopLabel.getPrefWidth() / 2,
                jbsShopButton.getY() + jbsShopButton.getHeight() / 2 - jbsShopLabel.getPrefHeight() / 2 );

        // Scrollers go in first so that tabs and trackers draw above them. Of the two, the shop
        // scroller is added last and so draws on top.
        addActor(jbsShopScroller);
        addActor(shopScroller);

        addActor(jbsShopGroup);
        addActor(shopGroup);

        addActor(dialog.shopTracker);
        addActor(dialog.jbsShopTracker);
        dialog.jbsShopTracker.setVisible(false);

        setupListeners();
    }


    /**
     * toFront puts the overlapped shop tab over the JBS tab. setInputProcessor replaces the
     * previous processor outright, so the JBS multiplexer stops getting events.
     */
    public void switchToShop() {
        shopGroup.toFront();
        jbsShopScroller.setVisible(false);
        shopScroller.setVisible(true);

        shopScroller.show();

        Gdx.input.setInputProcessor(dialog.shopMultiplexer);
        dialog.shopTracker.setVisible(true);
        dialog.jbsShopTracker.setVisible(false);
    }

    public void switchToJbsShop() {
        jbsShopGroup.toFront();
        shopScroller.setVisible(false);
        jbsShopScroller.setVisible(true);

        jbsShopScroller.show();

        Gdx.input.setInputProcessor(dialog.jbsShopMultiplexer);
        dialog.jbsShopTracker.setVisible(true);
        dialog.shopTracker.setVisible(false);
    }

    /**
     * Runs once, from the constructor. Each call adds a new listener to each button, so a second
     * call would make every click switch twice.
     */
    public void setupListeners() {
        shopButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                switchToShop();
            }
        });

        jbsShopButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                switchToJbsShop();
            }
        });
    }
}
