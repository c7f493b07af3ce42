/*
 * Lets rows be swiped and dragged through an ItemTouchHelper and reports moves and swipes to an
 * ItemDragCallback such as RouteAdapter. A long press never starts a drag. A row's background
 * changes while it is held.
 */
package app.core;

import android.support.v7.widget.helper.ItemTouchHelper;
import android.support.v7.widget.RecyclerView;

public class RouteTouchCallback extends ItemTouchHelper.Callback {
    private final ItemDragCallback callback;

    public RouteTouchCallback(ItemDragCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // movement flags: up | down, start | end
        return makeMovementFlags(3, 48);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // A move is refused without calling the callback when the two holders' view types differ.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // RouteAdapter swaps the two stops and returns true, which tells the helper the move took
        // place.
        return callback.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The callback gets only the swiped row's position; the direction is not passed on.
        callback.onItemSelected(viewHolder.getAdapterPosition());
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        super.clearView(recyclerView, holder);
        ((RouteViewHolder) holder).onPause();
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionStatus) {
        // 0 is the idle state, where the helper may pass no holder. Any drag or swipe state turns
        // the row blue through onDetach, and clearView later restores it through onPause, so both
        // casts need RouteViewHolder rows.
        if (actionStatus != 0) {
            ((RouteViewHolder) viewHolder).onDetach();
        }
        super.onSelectedChanged(viewHolder, actionStatus);
    }
}
