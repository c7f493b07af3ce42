/*
 * Row holder for stop items that forwards each BaseViewHolder call to a StopItemViewHolder. Filter
 * text is bound as text, selection maps to show or hide, and menu calls pass through.
 */
package app.core;

import kam.android.ids.R;
import android.view.View;

public class StopViewHolder3 extends BaseViewHolder {

    /**
     * Protected and not final, so AltStopViewHolder can replace it after this constructor has run.
     */
    protected StopItemViewHolder contentView;

    @Override
    public void bind(ListItemSource item) {
        // Throws ClassCastException for items that are not OrderItems; the factory uses this class
        // and its subclass only for stop types 0 and 1.
        bindStop((OrderItem) item);
    }

    public StopViewHolder3(View itemView) {
        super(itemView);
        this.contentView = new SimpleItemView(itemView.getContext(), itemView,
            new BackgroundHighlighter(itemView.getResources()));
    }

    public static int getLayoutId() {
        return R.layout.stop_content_listitem_layout;
    }

    public void bindStop(OrderItem item) {
        contentView.bind(item);
    }

    @Override
    public void setFilterText(String filterText) {
        contentView.bindText(filterText);
    }

    @Override
    public void setMenuClickListener(View.OnClickListener listener) {
        contentView.setMenuClickListener(listener);
    }

    @Override
    public void showSelected() {
        contentView.showSelected();
    }

    @Override
    public void showUnselected() {
        contentView.hideSelected();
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
