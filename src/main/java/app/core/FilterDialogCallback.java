/*
 * Handles the filter dialog result by saving and applying the returned filter values, or by
 * resetting the filters.
 */
package app.core;

import android.os.Bundle;

class FilterDialogCallback implements ResultListener {

    final StopDetailActivity activity;

    FilterDialogCallback(StopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int requestCode, Bundle resultData) {
        // Predefined ids are dropped first so that later reads return the saved or reset
        // preference values; any other result code does only this.
        activity.clearFilterState();
        // 0 applies the chosen filters, 2 resets them
        switch (requestCode) {
            case 0:
                activity.saveFilter(resultData.getInt("result.status_filter"),
                        resultData.getInt("result.other_filter"));
                activity.updateFilterIcon();
                break;
            case 2:
                activity.clearSections();
                break;
        }
    }

}
