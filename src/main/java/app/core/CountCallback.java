/*
 * Receives the stop count, stores in the item's visible field whether it is above zero, and shows
 * the icon and caption only in that case. isVisible and hasHint read that field.
 */
package app.core;

import android.view.View;

import app.core.Action1;

class CountCallback implements Action1 {

    final StopsInProgressItem cargo;

    CountCallback(StopsInProgressItem cargo) {
        this.cargo = cargo;
    }

    @Override
    public void call(Object o1) {
        onCount((Integer) o1);
    }

    public void onCount(Integer t) {
        cargo.visible = t>0;

        if(cargo.visible) {
            cargo.iconView.setVisibility(View.VISIBLE);
            cargo.captionView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the tile keeps its layout space.
            cargo.iconView.setVisibility(View.INVISIBLE);
            cargo.captionView.setVisibility(View.INVISIBLE);
        }
    }
}
