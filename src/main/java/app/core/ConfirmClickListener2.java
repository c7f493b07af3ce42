package app.core;

import android.view.View;

class ConfirmClickListener2 implements View.OnClickListener {
    final PhotoDocFragment fragment;

    ConfirmClickListener2(PhotoDocFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Despite the class name, a click calls onCancelClicked on the presenter.
     */
    @Override
    public void onClick(View view) {
        ((PhotoDocPresenterContract) this.fragment.presenter).onCancelClicked();
    }
}
