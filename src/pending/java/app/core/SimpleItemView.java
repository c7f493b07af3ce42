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
}
