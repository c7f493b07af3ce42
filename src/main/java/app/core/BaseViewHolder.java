/*
 * Contract for list row holders. A holder wraps one inflated row view and exposes the hooks that
 * ItemListAdapter.getView calls on every bind: binding, filter text, selection and menu state.
 */
package app.core;

import android.view.View;

public abstract class BaseViewHolder<T extends ListItemSource> {

    protected final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public abstract void bind(T item);

    public abstract void setFilterText(String filterText);

    public abstract void setMenuClickListener(View.OnClickListener listener);

    public abstract void showSelected();

    public abstract void showUnselected();

    public abstract void disableMenu();

    public abstract void enableMenu();

}
