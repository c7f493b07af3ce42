/*
 * Assigns list items to three row view types and inflates the matching holder. Stops whose
 * subtitle is "FTL" in any case get type 1 and AltStopViewHolder, other stops get type 0 and
 * StopViewHolder3, and order content items get type 2 and OrderViewHolder.
 */
package app.core;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DefaultViewTypeFactory implements ViewTypeFactory {

    @Override
    public int getViewTypeCount() {
        // Must match the distinct types returned below (0, 1 and 2), because ListView needs every
        // type to be less than this count.
        return 3;
    }

    @Override
    public int getStopViewType(OrderItem item) {
        if (!TextUtils.isEmpty(item.getSubtitle()) &&
            item.getSubtitle().equalsIgnoreCase("FTL")) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getOrderViewType(OrderContentItem item) {
        return 2;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup container, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        if (viewType == 2) {
            view = inflater.inflate(OrderViewHolder.getLayoutId(), container, false);
            return new OrderViewHolder(view);
        }
        else if (viewType == 0) {
            view = inflater.inflate(StopViewHolder3.getLayoutId(), container, false);
            return new StopViewHolder3(view);
        }
        else if (viewType == 1) {
            view = inflater.inflate(AltStopViewHolder.getAltLayoutId(), container, false);
            return new AltStopViewHolder(view);
        }
        // Any type outside 0 to 2 is rejected rather than given a default holder.
        throw new IllegalArgumentException("Unknown view type <" + viewType + ">");
    }
}
