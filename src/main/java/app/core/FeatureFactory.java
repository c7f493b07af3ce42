/*
 * Interface that hands out stores, settings and lookup components and builds an Intent from eight
 * values.
 */
package app.core;

import app.core.swapbody.Address;
import android.content.Context;
import android.content.Intent;

public interface FeatureFactory {

    CheckRecordStore getLocationProvider();

    SwapBodyChangeListener getProfile();

    SwapBodyStore getDeviceInfo();

    ReportSettings getRouter();

    Intent createIntent(Context context, String text, Double value, Double value1, String title, Address lookupItem, boolean packageName, boolean isFlexTrailer);

    TaskLookup getSessionStore();

    /** The remark's input limits. */
    ValidationRules getLimits();


    /** StopDetailsPresenter2's name for createIntent (the swap body tracking screen). */
    default Intent createRequest(Context context, String text, Double value, Double value1, String title, Address lookupItem, boolean packageName, boolean isFlexTrailer) {
        // Every argument is forwarded unchanged and in the same order, so an implementation
        // supplies only createIntent and both names return whatever it builds.
        return createIntent(context, text, value, value1, title, lookupItem, packageName, isFlexTrailer);
    }
}
