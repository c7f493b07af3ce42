package app.core;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Feeds each change of a remark screen's editor into the screen's signal, from which the screen
 * reads its debounced edits.
 */
class RemarkChangeWatcher implements TextWatcher {
    final BaseScanFragment owner;
    final PublishSubject<Editable> signal;

    RemarkChangeWatcher(BaseScanFragment owner, PublishSubject<Editable> signal) {
        this.owner = owner;
        this.signal = signal;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        signal.onNext(s);
    }
}
