/*
 * Turns a Place into an Intent for a navigation app; NavigationIntentFactory returns null when no
 * such app is installed.
 */
package app.core;

import android.content.Intent;

public interface IntentFactory
{
	Intent buildIntent( Place place );
}
