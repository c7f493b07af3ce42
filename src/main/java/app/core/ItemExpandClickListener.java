/*
 * Click handler that reports a plus of quantity 1 to the row's listener; nothing happens while the
 * listener is null.
 */
package app.core;

import android.view.View;

class ItemExpandClickListener implements View.OnClickListener {

    final DeviationInputView item;

    ItemExpandClickListener(DeviationInputView item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.listener != null) {
            item.listener.onPlusClicked(item, 1);
        }
    }
}
