/*
 * Throttled click handler on the unload screen that asks its presenter, cast to SwapBodyActions,
 * to switch to customer mode.
 */
package app.core;

import android.view.View;

class ActionClickListener2 extends ThrottledClickListener {
    ActionClickListener2(final SwapBodyUnloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        ((SwapBodyActions) activity.presenter).switchToCustomerMode();
    }

    final SwapBodyUnloadActivity activity;
}
