/*
 * Passes the index selected in the trailer menu to the presenter's onActionSelected. It reaches
 * the activity through the click listener that created it and ignores the Bundle.
 */
package app.core;

import android.os.Bundle;

class TrailerMenuCallback implements ResultListener {
    final TrailerContextMenuClickListener clickListener;

    TrailerMenuCallback(TrailerContextMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(int selected, Bundle selection) {
        ((SwapbodyPresenter) this.clickListener.activity.presenter).onActionSelected(selected);
    }
}
