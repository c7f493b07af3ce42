package app.core;

import android.text.Editable;

import app.core.aWx;

final class TextChangeListener implements aWx<Editable> {
    TextChangeListener(final SwapbodyLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(Editable editable) {
        onTextChanged(editable);
    }

    /**
     * Every delivered text, empty included, is submitted as a code.
     */
    public void onTextChanged(final Editable value) {
        ((SwapBodyPresenterContract2) activity.presenter).submitCode(value.toString());
    }

    final SwapbodyLoadActivity activity;
}
