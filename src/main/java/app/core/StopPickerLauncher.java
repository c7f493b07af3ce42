/*
 * Action that opens ClosureActivity for a result with request code 1. It passes the ids of the
 * model's current selection as a long array under the "stopIds" extra and ignores the incoming
 * value.
 */
package app.core;

import android.content.Intent;

/**
 * Startet die Auswahl für die Stopps der aktuellen Auswahl.
 */
class StopPickerLauncher implements Action1 {

    final StopDetailsPresenter3 owner;

    StopPickerLauncher(StopDetailsPresenter3 stopDetailsPresenter) {
        owner = stopDetailsPresenter;
    }

    @Override
    public void call(Object value) {
        openStopPicker((Void) value);
    }

    public void openStopPicker(Void val) {
        // fire stop picker
        Intent intent =
            new Intent(owner.view.getContext(), ClosureActivity.class);
        intent.putExtra("stopIds",
            PrimitiveListUtils.toLongArray(owner.model.getSelection().getIds()));
        owner.view.launchIntentForResult(intent, 0x001);
    }
}
