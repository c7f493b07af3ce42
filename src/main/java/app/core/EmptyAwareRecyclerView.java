/*
 * A RecyclerView that shows either itself or a separate empty view, depending on whether its
 * adapter has items. It registers an EmptyViewObserver2 on the current adapter, and that observer
 * calls updateEmptyState when the data changes. Setting the adapter or the empty view also
 * re-evaluates the state, so either may be called first.
 */
package app.core;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class EmptyAwareRecyclerView extends RecyclerView {

    private final AdapterDataObserver observer = new EmptyViewObserver2(this);
    private View emptyView;

    public EmptyAwareRecyclerView(Context context) {
        super(context);
    }

    public EmptyAwareRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyAwareRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    void updateEmptyState() {
        // Without both an empty view and an adapter there is nothing to switch, so visibility is
        // left as it is.
        if (emptyView == null || getAdapter() == null)
            return;
        boolean isEmpty = getAdapter().getItemCount() == 0;
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // The observer is moved off the old adapter, so changes in a replaced adapter no
            // longer toggle this view.
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        updateEmptyState();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        updateEmptyState();
    }
}
