package app.core;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the tapped stop of a route list screen to its presenter.
 */
class RouteStopClickListener extends ThrottledItemClickListener {
    final BaseRouteActivity owner;

    RouteStopClickListener(BaseRouteActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((RouteListView) owner.presenter).onItemClicked(owner.adapter.getItemAt(position));
    }
}
