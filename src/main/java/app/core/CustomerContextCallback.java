/*
 * Receives the choice from the unload screen's customer context dialog and forwards the chosen
 * action id to the presenter.
 */
package app.core;

import android.os.Bundle;

class CustomerContextCallback implements ResultListener {
    CustomerContextCallback(CustomerContextClick click) {
        this.click = click;
    }

    @Override
    public void onResult(int result, Bundle extras) {
        ((SwapBodyActions) click.activity.presenter).onActionSelected(result);
    }

    final CustomerContextClick click;
}
