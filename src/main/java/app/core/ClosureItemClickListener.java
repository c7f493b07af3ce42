/*
 * Item-click handler for the closure list: it takes the adapter's item at the clicked position and
 * passes it to the presenter's onItemClicked, ignoring the view and id.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

class ClosureItemClickListener extends ThrottledItemClickListener
{
    ClosureItemClickListener(LoadingClosureActivity closure)
    {
        this.closure = closure;
    }

    @Override
    public void handleItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        ((LoadingEquipmentView4) closure.presenter).onItemClicked(closure.adapter.itemAt(position));
    }

    final private LoadingClosureActivity closure;
}
