package app.core;

import android.content.Context;
import android.view.View;

/**
 * This is the plain item view holder for order items.
 */

public class SimpleItemView extends StopItemViewHolder {

    /**
     * This constructor passes no highlighter; the other one passes one on to the base holder.
     */
    public SimpleItemView(Context context, View itemView) {
        super(context, itemView);
    }

    public SimpleItemView(Context context, View itemView, TextHighlighter highlighter) {
        super(context, itemView, highlighter);
    }

    /**
     * OrderAdapter's name for the row's context menu button.
     */
    public View getMenuView() {
        return menuButton;
    }

    /**
     * OrderAdapter's name for the row's selection check box.
     */
    public View getSelectionView() {
        return checkBox;
    }

    /**
     * OrderListAdapter's names for the same two views (menu button and check box, hidden as
     * OrderAdapter hides them) and for the row's selection highlight.
     */
    public View getIconView() {
        return getMenuView();
    }

    public View getInfoView() {
        return getSelectionView();
    }

    public void markSelected() {
        showSelected();
    }

    public void markUnselected() {
        hideSelected();
    }
}
