package app.core;

import android.content.Context;
import android.view.View;

/**
 * This is the item view holder that also shows the date of an order item.
 */

public class ImageItemView extends StopItemViewHolder {

    public ImageItemView(Context c, View v, TextHighlighter highlighter) {
        super(c, v, highlighter);
    }

    @Override
    public void bind(OrderItem item) {
        super.bind(item);

        // the date is shown on this item
        dateView.setVisibility(View.VISIBLE);
        // The date is taken from the item's image value.
        TextViewFormatter.setDate(dateView, item.getImage());
    }
}
