/*
 * Gives access to the settings store, the checklist module and the intent that starts the
 * checklist screen.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

public interface VehicleCheckFeature {
    ResultListener2 getSettingsStore();
    AppStorage getChecklistModule();
    Intent createIntent(Context context);
}
