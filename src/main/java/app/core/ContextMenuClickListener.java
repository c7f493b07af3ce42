/*
 * Attached to the customer menu button. A click opens a list dialog with the customer context
 * title and the shared ACTIONS list, and ContextMenuItemHandler receives the chosen item.
 */
package app.core;

import kam.android.ids.R;
import android.view.View;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
class ContextMenuClickListener extends ThrottledClickListener {
	final SwapBodyEditActivity activity;
	@Override public void onClicked(View view) {
        String title = activity.getContext().getResources().getString(R.string.swapbody_customer_context_title);
        activity.showListDialog(title, SwapBodyEditActivity.ACTIONS, new ContextMenuItemHandler(this), new ScanResultCallback());
    }
}
