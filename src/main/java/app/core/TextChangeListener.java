/*
 * Receives values from the load screen's timed observable and passes each one to the presenter's
 * submitCode.
 */
package app.core;

import android.text.Editable;

import app.core.Action1;

final class TextChangeListener implements Action1<Editable> {
    TextChangeListener(final SwapbodyLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Editable editable) {
        onTextChanged(editable);
    }

    /**
     * The Editable is turned into a String first, so the presenter gets a snapshot rather than the
     * live buffer.
     */
    public void onTextChanged(final Editable value) {
        ((SwapBodyPresenterContract2) activity.presenter).submitCode(value.toString());
    }

    final SwapbodyLoadActivity activity;
}
