/*
 * Route row that colours the name, street and zip/city views by stop status. For stops of nonzero
 * kind, it also shows a content section with the processed package count and a weight text.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kam.android.ids.R;

class StopViewHolder4 extends RouteItemViewHolder {
    private final LinearLayout contentLayout;

    private final TextView packagesView;

    private final TextView weightView;

    @Override
    public void bindStop(RouteItem currentPriority) { bindRoute((RouteStop)currentPriority); }

    StopViewHolder4(View view) {
        super(view);
        contentLayout = view.findViewById(R.id.route_content_listitem_cntStopContent);
        packagesView = view.findViewById(R.id.route_content_listitem_txtNumPackages);
        weightView = view.findViewById(R.id.route_content_listitem_txtWeight);
    }

    @Override
    public void bindRoute(RouteStop stop) {
        super.bindRoute(stop);
        nameView.setTextColor(getStatusColor(stop));
        streetView.setTextColor(getStatusColor(stop));
        zipCityView.setTextColor(getStatusColor(stop));
        // Kind 0 hides the content section with GONE, so it takes no space in the row.
        if (stop.getKind() != 0) {
            contentLayout.setVisibility(View.VISIBLE);
            packagesView.setText(String.valueOf(stop.getPackageProcessed()));
            // The stop must be a StopItem2 here, as built by StopItemMerger; a package count of 4
            // shows "4 kg".
            String weight = ((StopItem2)stop)
                    .getPackageCount() + " kg";
            weightView.setText(weight);
        } else { contentLayout.setVisibility(View.GONE); }
    }
}
