package com.jallanex.rh2;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The images are kept in an array so that explode and restore can reach every part.
 */
public class BodyParts extends Group {
	
	Image[] images;
	HippieParts hippieParts;

	/**
	 * Builds one centred image per path of the HippieParts constant whose name matches the
	 * hippie's toString. If no constant matches, hippieParts stays null and the getPaths call
	 * fails.
	 */
	public BodyParts(Hippie hippie) {
		for (HippieParts hp : HippieParts.values()) {
			if (hp.toString().equals(hippie.toString())) {
				hippieParts = hp;
				break;
			}
		}
		String[] paths = hippieParts.getPaths();
		images = new Image[paths.length];
		for (int i = 0; i < paths.length; i++) {
			images[i] = new Image(Assets.getTex("Hippies/" + hippie.getPath() + "/" + paths[i] + ".png"));
		}
		for (int i = 0; i < images.length; i++) {
			images[i].setOrigin(images[i].getWidth() / 2, images[i].getHeight() / 2);
			addActor(images[i]);
		}
	}
	
	/**
	 * Each part flies out over five seconds in its own direction while it spins by 40 to 540
	 * degrees. restore stops these actions and puts every part back at (0,0).
	 */
	public void explode() {
		final float TIME = 5;
		for (int i = 0; i < images.length; i++) {
			float sector = ((float)i / images.length) * 360;
			// The angle ranges from half to one and a half times the part's sector. With four
			// parts, part 2 has a sector of 180 and gets an angle between 90 and 270, while part 0
			// always gets 0.
			float randomAngle = MathUtils.random(0.5f * sector, 1.5f * sector);
			float x = MathUtils.cosDeg(randomAngle) * Constants.WIDTH - images[i].getX();
			float y = MathUtils.sinDeg(randomAngle) * (Constants.HEIGHT + 400 - images[i].getY());
			images[i].addAction(Actions.parallel(Actions.moveTo(x, y, TIME, Interpolation.pow3Out), Actions.rotateBy(MathUtils.random(40, 540), TIME)));
		}
	}
	
	public void restore() {
		for (int i = 0; i < images.length; i++) {
			images[i].clearActions();
			images[i].setPosition(0, 0);
		}
	}

}
