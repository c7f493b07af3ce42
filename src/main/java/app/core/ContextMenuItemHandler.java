/*
 * Receives the list dialog's result and passes its result code to the presenter's onAction; the
 * bundle goes unused.
 */
package app.core;

import android.os.Bundle;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
class ContextMenuItemHandler implements ResultListener {
    final ContextMenuClickListener listener;
    @Override public void onResult(int resultCode, Bundle bundle) {
        ((SwapBodyPresenterContract)listener.activity.presenter).onAction(resultCode);
    }
}
