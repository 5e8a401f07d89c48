/*
 * A no-op callback: invoke() does nothing unless a subclass overrides it.
 */
package com.jallanex.rh2;

public class ScrollToListener
{
	public void invoke()
	{

	}

}
