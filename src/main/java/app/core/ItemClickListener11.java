/*
 * Forwards a throttled tap on a route row's menu button to the adapter's item listener. It passes
 * the row position captured at construction and reads the listener only at click time.
 */
package app.core;

import android.view.View;

class ItemClickListener11 extends ThrottledClickListener {

    //region - Fields

    final RouteListAdapter2 adapter;

    final int position;

    //endregion

    //region - Constructors

    ItemClickListener11(RouteListAdapter2 adapter, int position) {
        super();

        this.adapter = adapter;
        this.position = position;
    }

    //endregion

    //region - Implementation

    @Override
    public void onClicked(View v) {
        adapter.listener.onItemClick(position);
    }

    //endregion

}
