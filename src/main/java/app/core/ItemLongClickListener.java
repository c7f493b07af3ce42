/*
 * On a long click, looks the tile up by position in the activity's adapter and asks the presenter
 * to select it. The presenter's answer tells the list whether the click was consumed.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final DashboardActivity cargo;

    ItemLongClickListener(DashboardActivity cargo) {
        this.cargo = cargo;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        return ((DashboardView) cargo.presenter).selectItem(cargo.adapter.getItemAt(i));
    }
}
