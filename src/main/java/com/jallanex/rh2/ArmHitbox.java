/*
 * Keeps a four-cornered hitbox that follows an arm image on a boss, so that rectangles can be
 * tested against it. The constructor builds the polygon once, inset from the image's edges. Each
 * act call copies the image's origin and rotation, and its position offset by the boss's position.
 * overlaps then uses the pose from the most recent act call.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ArmHitbox extends Actor {
	
	Image template;
	Level3Boss boss;
	Polygon polygon;
	
	public ArmHitbox(Image template, Level3Boss boss) {
		this.template = template;
		this.boss = boss;
		// Insets every side by 20, so a 200x100 image gives corners (20,20), (180,20), (180,80)
		// and (20,80).
		float margin = 20;
		float[] vertices = new float[] {
				margin, margin,
				template.getWidth() - margin, margin, 
				template.getWidth() - margin, template.getHeight() - margin, 
				margin, template.getHeight() - margin
		};
		polygon = new Polygon(vertices);
	}
	
	public boolean overlaps(Rectangle rectangle) {
		Polygon rectPolygon = new Polygon();
		rectPolygon.setVertices(new float[]{
				rectangle.getX(), rectangle.getY(),
				rectangle.getX()+rectangle.getWidth(), rectangle.getY(),
				rectangle.getX()+rectangle.getWidth(), rectangle.getY()+rectangle.getHeight(),
				rectangle.getX(), rectangle.getY()+rectangle.getHeight()
		});
		// Both shapes are convex quadrilaterals, so the separating-axis test in
		// overlapConvexPolygons applies.
		return Intersector.overlapConvexPolygons(rectPolygon, polygon);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		polygon.setOrigin(template.getOriginX(), template.getOriginY());
		polygon.setRotation(template.getRotation());
		// The image's coordinates are relative to the boss, so the boss's position is added to put
		// the polygon in the same space as the tested rectangles.
		polygon.setPosition(boss.getX() + template.getX(), boss.getY() + template.getY());
	}

}
