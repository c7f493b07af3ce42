package app.core;

import android.view.View;

/**
 * Click listener which switches the presenter of the unload activity to location mode.
 */
class UnloadClickListener extends ThrottledClickListener {

    final SwapBodyUnloadActivity owner;
    UnloadClickListener(SwapBodyUnloadActivity owner) {
        this.owner = owner;
    }

    /**
     * The presenter must implement SwapBodyActions. It switches to location mode, which is
     * editable.
     */
    @Override
    public void onClicked(View v) {
        ((SwapBodyActions) this.owner.presenter).switchToLocationMode();
    }

}
