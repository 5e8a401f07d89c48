/*
 * Static helpers for sprites and collisions: getAnimation slices a sprite sheet into frames,
 * overlaps tests a polygon against a rectangle, and getHitbox turns an image's bounds into a
 * rectangle for such tests.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

public class Utils
{
	/**
	 * Cuts the sheet into frameWidth x frameHeight cells and keeps the first frames of them, row
	 * by row.
	 */
	public static Animation<TextureRegion> getAnimation(String path, float frameDuration, int frameWidth, int frameHeight, int frames, Animation.PlayMode mode)
	{
		// split uses whole cells only, so a partial column or row at the sheet's right or bottom
		// edge is dropped.
		TextureRegion[][] regions = TextureRegion.split(Assets.getTex(path), frameWidth, frameHeight);
		Array<TextureRegion> keyFrames = new Array<TextureRegion>();
		for(TextureRegion[] row : regions)
		{
			for(TextureRegion region : row)
			{
				// Frames are taken row by row: from a sheet of 4 x 2 cells with frames = 6, that
				// is all four of row 0, then the first two of row 1. If the sheet has fewer cells,
				// the animation is just shorter.
				if(keyFrames.size < frames)
					keyFrames.add(region);
			}
		}
		return new Animation<TextureRegion>(frameDuration, keyFrames, mode);
	}

	public static boolean overlaps(Polygon polygon, Rectangle rectangle)
	{
		// The rectangle's four corners, counter-clockwise from the lower left, form a polygon that
		// the convex test can take.
		Polygon rectPolygon = new Polygon(new float[]{
				rectangle.getX(), rectangle.getY(),
				rectangle.getX() + rectangle.getWidth(), rectangle.getY(),
				rectangle.getX() + rectangle.getWidth(), rectangle.getY() + rectangle.getHeight(),
				rectangle.getX(), rectangle.getY() + rectangle.getHeight()
		});
		// The test uses both polygons' transformed vertices, so the polygon's position and
		// rotation count, but its result holds only for convex shapes.
		return Intersector.overlapConvexPolygons(rectPolygon, polygon);
	}

	public static Rectangle getHitbox(Image image)
	{
		// Uses position and unscaled size only, so an image's scale and rotation are not in the
		// hitbox.
		return new Rectangle(image.getX(), image.getY(), image.getWidth(), image.getHeight());
	}
}
