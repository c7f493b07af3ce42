/*
 * Receives the outcome of attaching orders to the chosen stops: onStop shows a toast, onResult
 * starts the waiting period and then shows the changes, and onError logs the stop list.
 */
package app.core;

import kam.android.ids.R;
import java.util.List;
import java.util.Map;

class StartStopCallback implements StopOrderManager.Callback {
    final WaitingPeriodActivity activity;
    final List stops;

    StartStopCallback(WaitingPeriodActivity activity, List stops) {
        this.activity = activity;
        this.stops = stops;
    }

    @Override
    public void onStop(StopEntity stopClickedDuringCheck) {
        (new ToastHelper()).showToast(this.activity, this.activity.getString(R.string.stop_begin_unconfirmed_changes_detected));
    }

    @Override
    public void onResult(Map<StopStatus, List<OrderStatus>> map) {
        // The start is recorded before showChanges, because showChanges may finish the activity.
        activity.startWaiting();
        activity.showChanges(map);
    }

    @Override
    public void onError(Throwable throwable) {
        this.activity.log.error("Exception occurred trying to begin stops {}: ", this.stops, throwable);
    }
}
