package com.jallanex.rh2;

/**
 * ICE belongs to map 4 alone: popping it starts ChristmasLevel's ice sequence.
 */
public enum BalloonType
{
	BLUE, WHITE, BLACK, ICE
}
