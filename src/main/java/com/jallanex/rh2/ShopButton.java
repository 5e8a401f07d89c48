/*
 * Shop entry for one Hippie whose look comes from Prefs. update() reads whether the hippie is
 * owned and whether it is current, then sets the label text and coin visibility and restyles a
 * single ImageButton. The constructor must call update() before adding children, because update()
 * creates the button on its first run. Clicks and size both come from that button.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ShopButton extends Group
{

	Hippie hippie;
	ImageButton button;
	Label text;
	Image coin;

	public ShopButton(Hippie hippie)
	{
		this.hippie = hippie;

		text = new Label("USE",Assets.getLabelStyle());

		// With a zero coin price the alternative icon is used, and update() shows
		// getBalloonPrice() instead.
		if(hippie.getCoinPrice() == 0)
		{
			coin = new Image(Assets.getTex("UI/Popped/00.png"));
		}
		else
		{
			coin = new Image(Assets.getTex("UI/Shop/Jbscoin.png"));
		}

		coin.setSize(coin.getWidth() * 0.7f, coin.getHeight() * 0.7f);

		coin.setTouchable(Touchable.disabled);

		update();

		text.setTouchable(Touchable.disabled);

		addActor(button);
		addActor(text);
		addActor(coin);
	}

	public void update()
	{
		String upPath = "UI/Shop/buy_normal.png";
		String downPath = "UI/Shop/buy_pressed.png";

		// Covers three states: owned and current shows "USED"; owned but not current shows "USE";
		// not owned shows the price with the buy images.
		if(Prefs.prefs.getBoolean(hippie.getPath()))
		{
			if(Prefs.prefs.getString("currentHippie").equals(hippie.getPath()))
			{
				text.setText("USED");

				upPath = "UI/Shop/use_normal.png";
				downPath = "UI/Shop/use_pressed.png";

				coin.setVisible(false);
			}
			else
			{
				text.setText("USE");
				upPath = "UI/Shop/used_normal.png";
				downPath = "UI/Shop/used_pressed.png";

				coin.setVisible(false);
			}
		}
		else
		{
			coin.setVisible(true);
			// The two leading spaces push the centred text right, clearing the coin placed at x
			// 12.
			text.setText("  "+(hippie.getCoinPrice() == 0 ? hippie.getBalloonPrice() : hippie.getCoinPrice()));
		}

		ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
		style.up = new Image(Assets.getTex(upPath)).getDrawable();
		style.down = new Image(Assets.getTex(downPath)).getDrawable();

		// The first call comes from the constructor, while button is still null. Later calls
		// restyle the same button, so listeners added through addListener are kept.
		if(button == null)
		{
			button = new ImageButton(style);
		}
		else
		{
			button.setStyle(style);
		}

		button.setPosition(0,0);

		coin.setPosition(button.getX() + 12,button.getY() + button.getHeight()/2 - (coin.getHeight()/2));
		// Centres by preferred width because setText may have changed the text's length.
		text.setPosition(button.getX() + button.getWidth()/2 - text.getPrefWidth()/2,button.getY() + button.getHeight()/2 - text.getHeight()/2.55f);
	}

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
