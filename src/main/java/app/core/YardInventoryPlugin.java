package app.core;

import android.content.Context;
import android.content.Intent;

/**
 * Plugin taken from the registry; the remark screen reads its settings' max length.
 */
public interface YardInventoryPlugin {
 ReportSettings getInventoryConfig();

 OptionFactory getCatalog();

 /**
  * Creates an intent for the given context
  */
 Intent createIntent(Context context);

 ValidationRules getSettings();

 TrackingReporter getSlots();

 TrackingRepository getCallbacks();
}
