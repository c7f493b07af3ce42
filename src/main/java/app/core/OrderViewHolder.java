/*
 * Row holder for order content items that forwards each BaseViewHolder call to an
 * OrderItemViewHolder. Filter text becomes its description, selection maps to checked or
 * unchecked, and menu calls pass straight through.
 */
package app.core;

import kam.android.ids.R;
import android.view.View;

public class OrderViewHolder extends BaseViewHolder {

    /**
     * Built once in the constructor and reused on every rebind of this row.
     */
    private final OrderItemViewHolder contentView;

    @Override
    public void bind(ListItemSource item) {
        // Throws ClassCastException unless the item is an OrderContentItem; DefaultViewTypeFactory
        // creates this holder only for view type 2.
        bindOrder((OrderContentItem) item);
    }

    public OrderViewHolder(View itemView) {
        super(itemView);
        this.contentView = new OrderItemViewHolder(itemView.getContext(), itemView,
            new BackgroundHighlighter(itemView.getResources()));
    }

    public static int getLayoutId() {
        return R.layout.order_content_listitem_layout;
    }

    public void bindOrder(OrderContentItem item) {
        contentView.bind(item);
    }

    @Override
    public void setFilterText(String filterText) {
        contentView.setDescription(filterText);
    }

    @Override
    public void setMenuClickListener(View.OnClickListener listener) {
        contentView.setMenuClickListener(listener);
    }

    @Override
    public void showSelected() {
        contentView.showChecked();
    }

    @Override
    public void showUnselected() {
        contentView.showUnchecked();
    }

    @Override
    public void disableMenu() {
        contentView.disableMenu();
    }

    @Override
    public void enableMenu() {
        contentView.enableMenu();
    }
}
