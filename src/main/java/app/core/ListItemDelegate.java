/*
 * Couples a fixed view type with creating and binding view holders for one kind of list item, so
 * an adapter can dispatch by type.
 */
package app.core;

import android.view.ViewGroup;

import app.core.ItemAdapter3.ItemViewHolder;

public abstract class ListItemDelegate<T extends ItemViewHolder, D extends BaseItem> {
    private final Integer viewType;

    public ListItemDelegate(Integer viewType) {
        this.viewType = viewType;
    }

    public Integer getViewType() {
        return viewType;
    }

    public abstract T createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(T viewHolder, D item);
}
