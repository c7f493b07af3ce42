/*
 * Strategy for ItemListAdapter row types: it counts the types, picks a type for each item and
 * creates the holders.
 */
package app.core;

import android.view.ViewGroup;

public interface ViewTypeFactory {

    int getViewTypeCount();

    int getStopViewType(OrderItem item);

    int getOrderViewType(OrderContentItem item);

    BaseViewHolder createViewHolder(ViewGroup item, int viewType);
}
