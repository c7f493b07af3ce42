package app.core;

import android.view.View;

class PhotoDocCancelClickListener implements View.OnClickListener {
    final PhotoDocFragment fragment;

    PhotoDocCancelClickListener(PhotoDocFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((PhotoDocPresenterContract) this.fragment.presenter).onCancelClicked();
    }
}
