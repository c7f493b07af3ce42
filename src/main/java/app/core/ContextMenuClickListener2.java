/*
 * Throttled click handler for the context-menu button that passes the fragment's summary to
 * onExchangeResult; before the first showPayload that summary is still null.
 */
package app.core;

import android.view.View;

class ContextMenuClickListener2 extends ThrottledClickListener {
    final LoadingEquipmentFragment2 fragment;

    ContextMenuClickListener2(LoadingEquipmentFragment2 loadingEquipmentFragment2) {
        this.fragment = loadingEquipmentFragment2;
    }

    @Override
    public void onClicked(View view) {
        this.fragment.presenter.onExchangeResult(this.fragment.summary);
    }
}
