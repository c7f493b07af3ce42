package app.core;

import android.support.v7.widget.RecyclerView;

import app.core.ku;

public class RouteTouchCallback extends ku.b {
    private final ItemDragCallback callback;

    public RouteTouchCallback(ItemDragCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public int a(RecyclerView recyclerView, RecyclerView.w viewHolder) {
        // movement flags: up | down, start | end
        return e(3, 48);
    }

    @Override
    public boolean d(RecyclerView recyclerView, RecyclerView.w viewHolder, RecyclerView.w target) {
        // A move is refused without calling the callback when the two holders' f() values differ.
        if (viewHolder.f() != target.f()) {
            return false;
        }

        // Returns whatever the callback decides about the move.
        return callback.onItemMoved(viewHolder.b(), target.b());
    }

    @Override
    public void e(RecyclerView.w viewHolder, int direction) {
        callback.onItemSelected(viewHolder.b());
    }

    @Override
    public void e(RecyclerView recyclerView, RecyclerView.w holder) {
        super.e(recyclerView, holder);
        ((RouteViewHolder) holder).onPause();
    }

    @Override
    public void c(RecyclerView.w viewHolder, int actionStatus) {
        // actionStatus 0 skips onDetach. Any other value recolours the row before the base call.
        if (actionStatus != 0) {
            ((RouteViewHolder) viewHolder).onDetach();
        }
        super.c(viewHolder, actionStatus);
    }
}
