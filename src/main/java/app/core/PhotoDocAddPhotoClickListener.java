/*
 * Forwards a click on the view it is attached to into the presenter's cancel handling, which
 * closes with result code 0.
 */
package app.core;

import android.view.View;

class PhotoDocAddPhotoClickListener implements View.OnClickListener {
    final PhotoDocFragment fragment;

    PhotoDocAddPhotoClickListener(PhotoDocFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((PhotoDocPresenterContract) this.fragment.presenter).onCancelClicked();
    }
}
