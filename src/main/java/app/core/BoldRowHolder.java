/*
 * Binds an order row the way ImageItemView does, then recolours the order number and name with the
 * colour resolveTextColor picks for the item.
 */
package app.core;

import android.content.Context;
import android.view.View;

public class BoldRowHolder extends ImageItemView {
    public BoldRowHolder(Context context, View contentView, BackgroundHighlighter highlighter) { super(context, contentView, highlighter); }

    @Override
    public void bind(OrderItem info) {
        super.bind(info);
        orderNumberView.setTextColor(resolveTextColor(info));
        nameView.setTextColor(resolveTextColor(info));
    }
}
