/*
 * Hands intent building to the navigator from ComponentHolder2, so setComponent must be called
 * before the first use; BaseComponents creates a new navigator for every call.
 */
package app.core;

import android.content.Intent;

public class NavigationRouter
{
	public Intent buildNavigationIntent( Place requestRouting )
	{
		Intent intent = ComponentHolder2.INSTANCE.getComponent().createNavigator().buildIntent( requestRouting );

		return intent;
	}
}
