/*
 * Turns the status TreeNode into the orders card's badge, hint flag and icon, counting statuses 2
 * and 1 with countOrders and showing their sum.
 */
package app.core;

import kam.android.ids.R;
import android.content.res.Resources;

class OrdersListener implements Action1<TreeNode> {

    final DashboardOrdersItem owner;

    OrdersListener(final DashboardOrdersItem item) {
        this.owner = item;
    }

    @Override
    public void call(final TreeNode tn) {
        this.onOrders(tn);
    }

    public void onOrders(final TreeNode cnt) {

        int nstops = this.owner.countOrders(cnt, 2);
        int dstops = this.owner.countOrders(cnt, 1);

        this.owner.hasUpdates = (nstops + dstops) > 0;

        this.owner.titleView.setText(String.valueOf(nstops + dstops));

        final Resources resources = this.owner.getContext().getResources();

        // Any status-2 count picks ic_dashboard_pickup_update; for example, counts 1 and 3 give
        // badge 4 with that icon, while 0 and 3 keep ic_dashboard_update.
        if (nstops > 0) {

            this.owner.iconView.setImageDrawable(resources.getDrawable(R.drawable.ic_dashboard_pickup_update));
        }
        else {

            this.owner.iconView.setImageDrawable(resources.getDrawable(R.drawable.ic_dashboard_update));
        }
    }
}
