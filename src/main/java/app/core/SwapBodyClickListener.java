package app.core;

import android.view.View;

/**
 * Click listener which forwards clicks to the presenter of the photo activity.
 */
class SwapBodyClickListener implements View.OnClickListener {

    final PhotoActivity owner;

    SwapBodyClickListener(PhotoActivity owner) {
        this.owner = owner;
    }

    /**
     * Every click adds a photo. The presenter must be a SwapBodyOverviewPresenter, or the cast
     * throws.
     */
    @Override
    public void onClick(View v) {
        ((SwapBodyOverviewPresenter) owner.presenter).onAddPhotoClicked();
    }

}
