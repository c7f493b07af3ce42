/*
 * Supplies the yard inventory plugin's objects and its launch intent. The reporter and the
 * inventory settings are created lazily under synchronized and then reused. The other getters
 * return a new object on each call, and createIntent targets ClickTarget with no extras.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

public class StopModule implements ServiceMarker, YardInventoryPlugin {

    private TrackingReporter store;
    private ReportSettings menuStore;

    public StopModule() {
    }


    @Override
    public TrackingRepository getCallbacks() {
        return new DatabaseTrackingRepository();
    }

    @Override
    public synchronized TrackingReporter getSlots() {
        if (store == null) {
            store = new TrackingTelegramReporter();
        }
        return store;
    }

    @Override
    public synchronized ReportSettings getInventoryConfig() {
        if (menuStore == null) {
            menuStore = new DefaultReportSettings();
        }
        return menuStore;
    }

    @Override
    public OptionFactory getCatalog() {
        return new InputTypeParser();
    }

    @Override
    public ValidationRules getSettings() {
        return new DefaultValidationRules();
    }

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, ClickTarget.class);
    }


}
