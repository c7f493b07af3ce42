/*
 * Forwards the action id chosen in the load screen's context dialog to the presenter's
 * onActionSelected.
 */
package app.core;

import android.os.Bundle;

final class LoadContextCallback implements ResultListener {
    LoadContextCallback(final LoadContextClick click) {
        this.click = click;
    }

    @Override
    public void onResult(int result, Bundle extras) {
        ((SwapBodyPresenterContract2)click.activity.presenter).onActionSelected(result);
    }

    final LoadContextClick click;
}
