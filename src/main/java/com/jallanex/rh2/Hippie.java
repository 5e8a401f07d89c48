/*
 * Lists every playable character with its asset folder name, its prices in coins and balloons, and
 * the layout of its fly sprite sheet. It also gives a point that other code reads through
 * getMouthX and getMouthY.
 */
package com.jallanex.rh2;

public enum Hippie {
	DAVE("Dave", 0, 0, Offset.DAVE, 7, 1, 0, 115, 79), 
	COOL_DAVE("Cool Dave", 0, 50, Offset.COOL_DAVE, 7, 1, 0, 115, 76), 
	SARAH("Sarah", 0, 50, Offset.SARAH, 7, 1, 0, 116, 79), 
	STEVEN_JO("Steven Jo", 0, 80, Offset.STEVEN_JO, 5, 1, 0, 108, 93), 
	KAYA("Kaya", 0, 80, Offset.KAYA, 5, 1, 0, 109, 64),
	TYRONE("Tyrone", 0, 100, Offset.TYRONE, 6, 2, 3, 113, 107),
	JOJO("JoJo", 0, 325, Offset.JOJO, 6, 1, 0, 103, 82),
	MR_HOHO("Mr. HoHo", 0, 450, Offset.MR_HOHO, 6, 1, 0, 100, 82),
	KANG("Kang", 100, 0, Offset.KANG, 6, 1, 0, 85, 59), 
	CHADDI("Chaddi", 200, 0, Offset.CHADDI, 6, 1, 0, 69, 64), 
	ZACHARY("Zachary", 300, 0, Offset.ZACHARY, 6, 1, 0, 96, 59), 
	KANG_ADMI("Kang Admi", 400, 0, Offset.KANG_ADMI, 6, 1, 0, 103, 94);
	
	static Hippie[] values;
	
	String path;
	int coinPrice;
	int balloonPrice;
	Offset offset;
	/**
	 * rowFrames divides the sheet's width and colFrames its height (see HippiePanel). skipFrames
	 * is taken off their product to give the frame count.
	 */
	int rowFrames, colFrames, skipFrames;
	float mouthX, mouthY;
	
	Hippie(String path, int coinPrice, int balloonPrice, Offset offset, int rowFrames, int colFrames, int skipFrames, float mouthX, float mouthY) {
		this.path = path;
		this.coinPrice = coinPrice;
		this.balloonPrice = balloonPrice;
		this.offset = offset;
		this.rowFrames = rowFrames;
		this.colFrames = colFrames;
		this.skipFrames = skipFrames;
		this.mouthX = mouthX;
		this.mouthY = mouthY;
	}
	
	public int getCoinPrice() {
		return coinPrice;
	}
	
	public int getBalloonPrice() {
		return balloonPrice;
	}
	
	public Offset getOffset() {
		return offset;
	}
	
	public String getPath() {
		return path;
	}
	
	public int getRowFrames() {
		return rowFrames;
	}
	
	public int getColFrames() {
		return colFrames;
	}
	
	public int getSkipFrames() {
		return skipFrames;
	}
	
	public float getMouthX() {
		return mouthX;
	}
	
	public float getMouthY() {
		return mouthY;
	}
	
	/**
	 * Caches the array once, because values() returns a new copy on each call. Callers share this
	 * one array.
	 */
	public static Hippie[] getValues() {
		if(values == null) {
			values = Hippie.values();
		}
		return values;
	}
}
