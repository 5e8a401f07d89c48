/*
 * Orders stage actors for Level3Background's per-frame sort, where an actor that compares lower is
 * drawn first and so appears behind. Named actors are checked against fixed name rules in turn,
 * and the first match decides. If either name is null, or no rule matches, actors are ordered by
 * y.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Comparator;

public class Level3Comparator implements Comparator<Actor> {
	/**
	 * Penguins are compared as if they stood at iceY - 10, whatever their real y.
	 */
	float iceY;
	@Override
	public int compare(Actor a, Actor b) {
		float aY = a.getY();
		float bY = b.getY();
		if(a.getName() != null && b.getName() != null){
			String nameA = a.getName();
			String nameB = b.getName();
			// The background goes behind everything, fist in front, then snow effects ahead of the
			// remaining rules.
			if(nameA.equals("background")) return -1;
			else if(nameB.equals("background")) return 1;
			if(nameA.equals("fist")) return 1;
			else if(nameB.equals("fist")) return -1;
			if(nameA.equals("snow_effect")) return 1;
			else if(nameB.equals("snow_effect")) return -1;
			else if(nameA.equals("snowground_bottom") && nameB.equals("cloud")) return -1;
			else if(nameB.equals("snowground_bottom") && nameA.equals("cloud")) return 1;
			if(nameA.startsWith("mountain") && nameB.equals("snowground")) return -1;
			else if(nameB.startsWith("mountain") && nameA.equals("snowground")) return 1;
			if(nameA.equals("mountain_top") && nameB.equals("mountain_bottom")) return -1;
			else if(nameB.equals("mountain_top") && nameA.equals("mountain_bottom")) return 1;
			if(nameA.equals("pines") && nameB.startsWith("mountain")) return 1;
			else if(nameB.equals("pines") && nameA.startsWith("mountain")) return -1;
			// Pillars go behind furnaces regardless of y.
			if(nameA.equals("pillar") && nameB.equals("furnace")) return -1;
			else if(nameB.equals("pillar") && nameA.equals("furnace")) return 1;
			if(nameA.equals("penguin")){
				aY = iceY - 10;
			}
			if(nameB.equals("penguin")){
				bY = iceY - 10;
			}
		}
		// Otherwise the higher y goes behind, and equal y ties. Unnamed actors are ordered by this
		// rule alone.
		return Float.compare(bY, aY);
	}
}
