package app.core;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class EmptyRecyclerView extends RecyclerView {
    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private final AdapterDataObserver observer = new EmptyViewObserver(this);

    /**
     * Store empty view reference
     */
    private View emptyView;

    /**
     * Updates RecyclerView's emptyView visibility.
     */
    void updateEmptyView() {
        // Nothing to do without an empty view or an adapter
        if (emptyView == null || getAdapter() == null) {
            return;
        }
        // Determine whether to show or hide RecyclerView and EmptyView
        final boolean emptyViewVisible = getAdapter().getItemCount() == 0;
        // Exactly one of the list and the empty view is visible. Zero items shows only the empty
        // view.
        emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
        setVisibility(emptyViewVisible ? GONE : VISIBLE);
    }

    /**
     * Moves the data observer from the old adapter to the new one,
     * so that notifyDataSetChanged triggers updateEmptyView.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is removed from the replaced adapter so that its later changes no longer
        // toggle this view's visibility.
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // Re-checked right away, because swapping adapters sends no change notification through
        // the observer.
        updateEmptyView();
    }

    /**
     * Allows setting of emptyView. Immediately call updateEmptyView.
     */
    public void setEmptyView(View view) {
        // Passing null turns off the toggling and leaves the current visibilities as they are.
        emptyView = view;
        updateEmptyView();
    }
}
