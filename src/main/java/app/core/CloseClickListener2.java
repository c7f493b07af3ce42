/*
 * Click listener that finishes the given detail dialog activity when the throttled click base
 * passes a click through.
 */
package app.core;

import android.view.View;

class CloseClickListener2 extends ThrottledClickListener {
    final DetailDialogActivity presenter;

    CloseClickListener2(DetailDialogActivity detailPresenter) {

        this.presenter = detailPresenter;
    }

    @Override
    public void onClicked(View view) {
        presenter.finish();
    }

}
