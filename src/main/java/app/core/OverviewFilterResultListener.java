/*
 * Handles the filter dialog's result. The pending choice is always cleared first. Code 0 stores
 * and applies the id sent under "result.filter", and code 2 resets to no filter. Other codes
 * change nothing more.
 */
package app.core;

import android.os.Bundle;

class OverviewFilterResultListener implements ResultListener {

    final InspectionOverviewFragment overview;

    OverviewFilterResultListener(InspectionOverviewFragment overview) {
        this.overview = overview;
    }

    @Override
    public void onResult(int code, Bundle resultData) {
        overview.clearPendingFilter();
        switch (code) {
            case 0:
                int selectedType = resultData.getInt("result.filter");
                overview.persistFilterId(selectedType);
                overview.updateFilterIcon();
                break;
            case 2:
                overview.clearFilter();

                break;
        }
    }
}
