/*
 * On a dialog result, removes the item keyed by the stored event from the owner activity's view.
 * That view must implement RouteListView3. The result code and data are ignored.
 */
package app.core;

import android.os.Bundle;

class ResultForwarder3 implements ResultListener {

    //region - Fields

    final OrderDetailActivity owner;

    final DialogEvent key;

    //endregion

    //region - Constructors

    ResultForwarder3(OrderDetailActivity owner, DialogEvent key) {
        this.owner = owner;
        this.key = key;
    }

    //endregion

    //region - Implementation

    @Override
    public void onResult(int resultCode, Bundle data) {
        RouteListView3 listView = (RouteListView3) owner.view;
        listView.removeItem(key);
    }

    //endregion

}
