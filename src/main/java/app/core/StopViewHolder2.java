/*
 * Declares the view holder contract for stop rows in a RecyclerView: subclasses bind a RouteItem,
 * switch a loading state, set the title and click listeners, and clear or collapse the row.
 */
package app.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class StopViewHolder2<T extends RouteItem> extends RecyclerView.ViewHolder {

    public StopViewHolder2(View view) {
        super(view);
    }

    public abstract void showLoading();

    public abstract void hideLoading();

    public abstract void bindStop(T item);

    public abstract void setDetailsClickListener(View.OnClickListener v);

    public abstract void setTitle(String str);

    public abstract void setActionClickListener(View.OnClickListener v);

    public abstract void clearState();

    public abstract void collapse();

}
