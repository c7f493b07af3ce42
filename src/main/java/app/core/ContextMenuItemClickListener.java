/*
 * Ends a ContextMenuDialog when a row is tapped, using the tapped entry's value as the result
 * code. The entry is found by its position in the dialog's adapter.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

class ContextMenuItemClickListener implements AdapterView.OnItemClickListener {
    final ContextMenuDialog menu;
    ContextMenuItemClickListener(ContextMenuDialog menu) {
        this.menu = menu;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        ChoiceItem entry = menu.adapter.getEntry(position);
        menu.finishWithResult(entry.getValue(), null);
    }
}
