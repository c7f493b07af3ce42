/*
 * Passes the action picked in the truck context menu to the overview presenter's onEditSelected,
 * which opens the matching screen for the cached loaded session.
 */
package app.core;

import android.os.Bundle;

final class OverviewCallback implements ResultListener {
    OverviewCallback(final TruckContextMenuClickListener truckMenuListener) {
        this.truckMenuListener = truckMenuListener;
    }

    @Override
    public void onResult(int actionId, Bundle extras) {
        ((SwapbodyPresenter)truckMenuListener.activity.presenter).onEditSelected(actionId);
    }

    final TruckContextMenuClickListener truckMenuListener;
}
