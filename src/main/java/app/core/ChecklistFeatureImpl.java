/*
 * Gives access to the vehicle check feature. It creates and caches the settings store and the
 * checklist module on first use, and builds the intent that opens ChecklistActivity. Both getters
 * are synchronized, so concurrent first calls create one instance each.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

public class ChecklistFeatureImpl implements ServiceMarker, VehicleCheckFeature {
    private ResultListener2 settings;
    protected AppStorage checklistModule;

    public ChecklistFeatureImpl() {
    }

    @Override
    public synchronized ResultListener2 getSettingsStore() {
        if (settings == null) {
            settings = new XmlSubmissionWriter();
        }
        return settings;
    }

    @Override
    public synchronized AppStorage getChecklistModule() {
        if (checklistModule == null) {
            checklistModule = new VehicleCheckConfig();
            // The directory setup runs only together with the first creation of the module.
            VehicleCheckDir.init(AppContext.getAppContext());
        }
        return checklistModule;
    }

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, ChecklistActivity.class);
    }
}
