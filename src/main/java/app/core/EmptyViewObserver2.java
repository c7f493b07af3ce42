/*
 * Relays whole-data-set change notifications from an adapter to its EmptyAwareRecyclerView, so the
 * empty view is re-evaluated.
 */
package app.core;

import android.support.v7.widget.RecyclerView;

class EmptyViewObserver2 extends RecyclerView.AdapterDataObserver {

    final EmptyAwareRecyclerView list;

    EmptyViewObserver2(EmptyAwareRecyclerView list) {
        this.list = list;
    }

    @Override
    public void onChanged() {
        list.updateEmptyState();
    }
}
