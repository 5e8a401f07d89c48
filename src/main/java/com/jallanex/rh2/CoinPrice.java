/*
 * Fixes the four coin packs on sale, each pairing a coin count with its price text.
 */
package com.jallanex.rh2;

public enum CoinPrice
{
	ONE(100, "1.00"), TWO(200, "1.50"), THREE(400, "2.00"), FOUR(600, "2.50");
	
	/**
	 * Filled by getValues on first use, so every caller gets the same array instead of a new copy
	 * from values().
	 */
	static CoinPrice[] values;

	int coins;
	String price;

	CoinPrice(int coins, String price)
	{
		this.coins = coins;
		this.price = price;
	}

	public String getPrice()
	{
		return price;
	}

	public int getCoins()
	{
		return coins;
	}
	
	public static CoinPrice[] getValues()
	{
		if(values == null)
			values = values();
		return values;
	}
}
