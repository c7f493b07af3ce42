/*
 * Calls the owning EmptyRecyclerView's updateEmptyView whenever its adapter reports a full data
 * change. The range-change callbacks are not overridden.
 */
package app.core;

import android.support.v7.widget.RecyclerView;

class EmptyViewObserver extends RecyclerView.AdapterDataObserver {

    final EmptyRecyclerView view;

    EmptyViewObserver(EmptyRecyclerView view) {
        this.view = view;
    }

    @Override
    public void onChanged() {
        view.updateEmptyView();
    }


}
