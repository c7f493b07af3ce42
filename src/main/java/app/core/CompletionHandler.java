package app.core;

import android.app.Activity;

class CompletionHandler implements Action1 {
    final AssignmentPresenter owner;

    CompletionHandler(AssignmentPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object o) {
        onCompleted((Boolean) o);
    }

    /**
     * Always finishes with RESULT_CANCELED, whether the result is true, false or null.
     */
    public void onCompleted(Boolean ok) {
        owner.finishWithCode(Activity.RESULT_CANCELED);
    }
}
