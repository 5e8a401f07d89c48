/*
 * Builds a full-screen shop overlay with two swipeable pages: one of hippie panels bought with
 * coins or balloon pops, and one of coin panels. The constructor fills both panel arrays first,
 * because each Scroller is built from them, then wires gesture input, page trackers, a tab group,
 * a close button, a coin indicator and an error dialog. Ownership and selection live in Prefs: a
 * boolean under each hippie's path, plus "coins", "balloonsPopped" and "currentHippie". On the
 * first act call input goes to the hippie page, and closing removes the dialog and hands input
 * back to the level select scroller.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ShopDialog extends Group
{
    /**
     * Screen-sized dimming layer drawn behind everything else in the dialog.
     */
    Image black;
    Image windowImage;
    
    Scroller shopScroller, jbsShopScroller;
    
    InputMultiplexer shopMultiplexer, jbsShopMultiplexer;
    
    ScrollTracker shopTracker, jbsShopTracker;
    
    TabGroup tabGroup;
    
    ImageButton xButton;

    HippiePanel[] hippiePanels;
    
    CoinsIndicator coinsIndicator;
    
    CoinsErrorDialog errorDialog;
    
    CoinPanel[] coinPanels;
    
    /**
     * Turns true on the first act call, so the input processor is switched only once.
     */
    boolean set;
    
    public ShopDialog(Scroller levelSelect, Stage stage)
    {
        // The panel arrays must exist before the scrollers below are built, because they are
        // passed in as the scroller items.
        setupShopPanels();
        setupJbsShopPanels();
        
        windowImage = new Image(Assets.getTex("UI/Shop/window.png"));
        windowImage.setWidth(Constants.WIDTH);
        // The window is stretched to the screen width and centred vertically.
        windowImage.setY(Constants.HEIGHT / 2 - windowImage.getHeight() / 2);
       
        black = new Image(Assets.getTex("black.png"));
        black.setSize(Constants.WIDTH, Constants.HEIGHT);
        // Full colour with alpha 0.75, so the scene underneath stays partly visible.
        black.setColor(1, 1, 1, 0.75f);
        
        shopScroller = new Scroller(1, windowImage, hippiePanels);
        // After each scroll, only the panel at currentIndex has its fly animation flag set and
        // every other panel is cleared; the casts hold because this scroller was built from
        // hippiePanels.
        shopScroller.scrollToListener = new ScrollToListener()
        {
            @Override
            public void invoke()
            {
                for(int i=0; i<shopScroller.items.size; i++)
                {
                    if(i == shopScroller.currentIndex)
                    {
                        ((HippiePanel) shopScroller.items.get(i)).playFlyAnimation = true;
                    }
                    else
                    {
                        ((HippiePanel) shopScroller.items.get(i)).playFlyAnimation = false;
                    }
                }
            }
        };
        // Only the hippie scroller is shown here, and act picks which tracker to update from this
        // scroller's visibility.
        shopScroller.show();
        jbsShopScroller = new Scroller(1, windowImage, coinPanels);
        
        // Each multiplexer passes input to its scroller's gestures first and then to the stage, so
        // swipes and button clicks both work while that page is the active input processor.
        shopMultiplexer = new InputMultiplexer(new GestureDetector(shopScroller), stage);
        jbsShopMultiplexer = new InputMultiplexer(new GestureDetector(jbsShopScroller), stage);
        
        shopTracker = new ScrollTracker(4);
        // Centred horizontally, with its bottom a third of its height below the window's bottom
        // edge.
        shopTracker.setPosition(Constants.WIDTH / 2 - shopTracker.getWidth() / 2, windowImage.getY() - shopTracker.getHeight() / 3);
        
        jbsShopTracker = new ScrollTracker(2);
        jbsShopTracker.setPosition(Constants.WIDTH / 2 - jbsShopTracker.getWidth() / 2, windowImage.getY() - jbsShopTracker.getHeight() / 3);
        
        tabGroup = new TabGroup(this, shopScroller, jbsShopScroller);
        
        ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();
        buttonStyle.up = new Image(Assets.getTex("UI/Shop/close_normal.png")).getDrawable();
        buttonStyle.down = new Image(Assets.getTex("UI/Shop/close_pressed.png")).getDrawable();
        
        xButton = new ImageButton(buttonStyle);      
        // Sits 5 px in from the window's right edge and is centred vertically on the window's top
        // edge.
        xButton.setPosition(windowImage.getWidth() - xButton.getWidth() - 5, windowImage.getY() + windowImage.getHeight() - xButton.getHeight() / 2);
    
        // Built now so that closing can restore level-select gestures together with the same
        // stage.
        final InputMultiplexer levelSelectMultiplexer = new InputMultiplexer(new GestureDetector(levelSelect), stage);
        final ShopDialog dialog = this;
        
        xButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // removeValue with false compares by identity, so only this dialog instance is
                // taken off the stage.
                dialog.getStage().getActors().removeValue(dialog, false);
                Gdx.input.setInputProcessor(levelSelectMultiplexer); 
            }
        });
        
        coinsIndicator = new CoinsIndicator();
        // Placed 10 px below the window, measured by the height of the indicator's balloon.
        coinsIndicator.setPosition(Constants.WIDTH / 2 - coinsIndicator.getWidth() / 2, windowImage.getY() - coinsIndicator.balloon.getHeight() - 10);
        
        errorDialog = new CoinsErrorDialog(this);
        // Stays hidden until a purchase fails; the click handlers set its text before showing it.
        errorDialog.setVisible(false);
        
        // Add order is draw order: the dimming layer is at the back and the error dialog is on
        // top.
        addActor(black);
        addActor(tabGroup);
        addActor(xButton);
        addActor(coinsIndicator);
        addActor(errorDialog);
    }
    
    public void setupShopPanels()
    {
        // One panel per Hippie value, in the same order, so panel i always maps to
        // Hippie.getValues()[i].
        hippiePanels = new HippiePanel[Hippie.getValues().length];
        String currentHippie = Prefs.prefs.getString("currentHippie");
        
        for(int i=0; i<hippiePanels.length; i++)
        {
            // The last argument is true only for the hippie whose path equals the stored
            // currentHippie.
            hippiePanels[i] = new HippiePanel(Hippie.getValues()[i], false, currentHippie.equals(Hippie.getValues()[i].getPath()));
            
            final int index = i;
            hippiePanels[i].button.addListener(new ClickListener()
            {
                @Override
                public void clicked(InputEvent event, float x, float y)
                {
                    Hippie hippie = Hippie.getValues()[index];
                    String name = hippie.getPath();
                    // A hippie already owned is just selected and costs nothing.
                    if(Prefs.prefs.getBoolean(name))
                    {
                        Prefs.prefs.putString("currentHippie", name);
                        Prefs.prefs.flush();
                    }
                    else
                    { 
                        // A balloon price of zero means the hippie is paid for in coins; otherwise
                        // it is paid for in balloon pops.
                        if(hippie.getBalloonPrice() == 0)
                        {
                            // For example, 50 coins buys a 50-coin hippie and leaves 0, while 49
                            // coins shows the error instead.
                            if(Prefs.prefs.getInteger("coins") >= hippie.getCoinPrice())
                            {
                                // About one purchase in five plays the alternate sound.
                                if(MathUtils.random() < 0.2f)
                                {
                                    SoundManager.play("cha ching", 0.6f);
                                }
                                else
                                {
                                    SoundManager.play("buy", 0.6f);
                                }
                                // The four changes are deducting the price, marking the hippie
                                // owned, selecting it and flushing, so they are saved together.
                                Prefs.prefs.putInteger("coins", Prefs.prefs.getInteger("coins") - hippie.getCoinPrice());
                                Prefs.prefs.putBoolean(name, true);
                                Prefs.prefs.putString("currentHippie", name);
                                Prefs.prefs.flush();
                            }
                            else
                            {
                                // On a shortfall nothing in Prefs changes.
                                errorDialog.textLabel.setText("NOT ENOUGH JBS COINS");
                                errorDialog.setVisible(true);
                            }
                        }
                        else
                        {
                            // Requires at least as many pops as the price, as coins do. For
                            // example, a price of 100 needs 100 pops and leaves 0.
                            if(Prefs.prefs.getInteger("balloonsPopped") >= hippie.getBalloonPrice())
                            {
                                if(MathUtils.random() < 0.2f)
                                {
                                    SoundManager.play("cha ching", 0.6f);
                                }
                                else
                                {
                                    SoundManager.play("buy", 0.6f);
                                }
                                Prefs.prefs.putInteger("balloonsPopped", Prefs.prefs.getInteger("balloonsPopped") - hippie.getBalloonPrice());
                                Prefs.prefs.putBoolean(name, true);
                                Prefs.prefs.putString("currentHippie", name);
                                Prefs.prefs.flush();
                            }
                            else
                            {
                                errorDialog.textLabel.setText("NOT ENOUGH BALLOON POPS");
                                errorDialog.setVisible(true);
                            }
                        }
                    }
                    
                    // Runs after every click, including failed ones, so the balance and all panel
                    // buttons show the current state.
                    coinsIndicator.update();
                    for(int j=0; j<hippiePanels.length; j++)
                    {
                        hippiePanels[j].button.update();
                    }
                }       
            });
            
            // Clicking a panel moves the selection ribbon to it by hiding every ribbon and then
            // showing this one.
            hippiePanels[i].addListener(new ClickListener()
            {
                @Override
                public void clicked(InputEvent event, float x, float y)
                {
                    for(int j=0; j<hippiePanels.length; j++)
                    {
                        hippiePanels[j].ribbonSelected.setVisible(false);
                    }
                    hippiePanels[index].ribbonSelected.setVisible(true);
                }
            });
        }
    }
    
    public void setupJbsShopPanels()
    {
        // Four coin panels, each given its own index.
        coinPanels = new CoinPanel[4];
        for(int i=0; i<coinPanels.length; i++)
        {
            coinPanels[i] = new CoinPanel(i, false);
            coinPanels[i].addListener(new ClickListener()
            {
                @Override
                public void clicked(InputEvent event, float x, float y)
                {
                    // This handler only refreshes the shown coin balance after a click.
                    coinsIndicator.update();
                }
            });
        }
    }
    
    @Override
    public void act(float delta)
    {
        super.act(delta);
        if(!set)
        {
            set = true;
            // Input reaches the shop only once the dialog is being updated on a stage.
            Gdx.input.setInputProcessor(shopMultiplexer);
        }
        
        // Only the tracker of the visible page is updated each frame.
        if(shopScroller.isVisible())
        {
            shopTracker.update(shopScroller);
        }
        else
        {
            jbsShopTracker.update(jbsShopScroller);
        }
    }
}
