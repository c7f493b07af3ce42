/*
 * Dashboard tile for vehicle checks, built on DashboardItemBase. It hides the title, shows the
 * vehicle check icon with the hint text as its content description and the title text as its
 * caption, and always offers a hint. It is not event driven and its subscribe and unsubscribe
 * hooks do nothing.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class VehicleCheckDashboardItem extends DashboardItemBase {

	public VehicleCheckDashboardItem(Context context, SubscribeSchedulerProvider subscribeSchedulerProvider, ObserveSchedulerProvider observeSchedulerProvider) {
		super(context, subscribeSchedulerProvider, observeSchedulerProvider);
	}

	@Override
	public int getTitleResId() {
		return R.id.dashboard_item_vehiclecheck;
	}

	@Override
	public void bindView(ViewGroup item) {
		super.bindView(item);

		titleView.setVisibility(View.GONE);
		iconView.setImageResource(R.drawable.ic_dashboard_vehicle_check);
		iconView.setContentDescription(getString(R.string.vehiclecheck_dashboard_item_hint));
		captionView.setText(getString(R.string.vehiclecheck_dashboard_item_title));
	}

	@Override
	public String getHintWhenNew() {
		return getString(R.string.vehiclecheck_dashboard_item_hint);
	}

	@Override
	protected void subscribe() { }

	@Override
	protected void unsubscribe() {
	}

	@Override
	protected boolean isEventDriven() {
		return false;
	}

	@Override
	public boolean hasHint() {
		return true;
	}

	@Override
	public String getHintWhenEmpty() {
		// When the tile is empty, it shows the not-allowed text.
		return getString(R.string.vehiclecheck_dashboard_item_not_allowed);
	}
}
