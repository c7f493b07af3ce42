package app.core;

import android.app.Activity;

class ApplySuccessHandler implements Action1 {
    final StatusSelectionPresenter owner;

    ApplySuccessHandler(StatusSelectionPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object value) {
        this.onSuccess((Boolean)value);
    }

    /**
     * The Boolean value is ignored; every success finishes with RESULT_CANCELED.
     */
    public void onSuccess(Boolean success) {
        this.owner.finishWithCode(Activity.RESULT_CANCELED);
    }
}
