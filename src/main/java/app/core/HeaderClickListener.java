/*
 * Throttled click handler for the summary header, attached only when the counts status is not 1;
 * each click asks the presenter to retry.
 */
package app.core;

import android.view.View;

class HeaderClickListener extends ThrottledClickListener {
    final LoadingEquipmentFragment2 fragment;

    HeaderClickListener(LoadingEquipmentFragment2 loadingEquipmentFragment2) {
        this.fragment = loadingEquipmentFragment2;
    }

    @Override
    public void onClicked(View view) {
        this.fragment.presenter.onRetry();
    }
}
