/*
 * Builds the option lists for four filters (delivery, status, confirmation and warning level) and
 * maps an option id back to its position. Each getter creates its list on the first call, using
 * the given Context for the localized labels, and caches it in a field. Later calls return that
 * same list and ignore the Context. The position lookups read the cached fields, so the matching
 * getter must have run first. Ids are single-bit values, and 0x1 is the 'all' entry at position 0
 * in every list.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FilterOptionsProvider {
	private List<FilterItem> warningLevelOptions;
	private List<FilterItem> statusOptions;
	private List<FilterItem> confirmationOptions;
	private List<FilterItem> deliveryOptions;

	public List<FilterItem> getDeliveryOptions(Context ctx) {
		if (deliveryOptions == null) {
			deliveryOptions = new ArrayList<>();

			deliveryOptions.add(new FilterItem(0x1, 0, ctx.getResources().getString(R.string.filter_all)));
			deliveryOptions.add(new FilterItem(0x2, 1, ctx.getResources().getString(R.string.filter_delivery)));
			deliveryOptions.add(new FilterItem(0x4, 2, ctx.getResources().getString(R.string.filter_pickup)));
		}

		return deliveryOptions;
	}

	public List<FilterItem> getStatusOptions(Context ctx) {
		if (statusOptions == null) {
			statusOptions = new ArrayList<>();

			statusOptions.add(new FilterItem(0x1, 0, ctx.getResources().getString(R.string.filter_all)));
			// Status ids are not in position order: processed has id 0x4 at position 1, and
			// unprocessed has id 0x2 at position 2.
			statusOptions.add(new FilterItem(0x4, 1, ctx.getResources().getString(R.string.filter_status_processed)));
			statusOptions.add(new FilterItem(0x2, 2, ctx.getResources().getString(R.string.filter_status_unprocessed)));
		}

		return statusOptions;
	}

	public List<FilterItem> getConfirmationOptions(Context ctx) {
		if (confirmationOptions == null) {
			confirmationOptions = new ArrayList<>();

			confirmationOptions.add(new FilterItem(0x1, 0, ctx.getResources().getString(R.string.filter_all)));
			confirmationOptions.add(new FilterItem(0x2, 1, ctx.getResources().getString(R.string.filter_confirmation_state_confirmed)));
			confirmationOptions.add(new FilterItem(0x4, 2, ctx.getResources().getString(R.string.filter_confirmation_state_unconfirmed)));
		}

		return confirmationOptions;
	}

	public List<FilterItem> getWarningLevelOptions(Context ctx) {
		if (warningLevelOptions == null) {
			warningLevelOptions = new ArrayList<>();

			// Warning level ids keep doubling up to 0x10 across five entries, at positions 0 to 4.
			warningLevelOptions.add(new FilterItem(0x1, 0, ctx.getResources().getString(R.string.filter_all)));
			warningLevelOptions.add(new FilterItem(0x2, 1, ctx.getResources().getString(R.string.filter_other_warning_level_critical)));
			warningLevelOptions.add(new FilterItem(0x4, 2, ctx.getResources().getString(R.string.filter_other_cash_on_delivery)));
			warningLevelOptions.add(new FilterItem(0x8, 3, ctx.getResources().getString(R.string.filter_other_dangerous_goods)));
			warningLevelOptions.add(new FilterItem(0x10, 4, ctx.getResources().getString(R.string.filter_other_loading_equipment)));
		}

		return warningLevelOptions;
	}

	/**
	 * Linear search over the cached delivery list; an unknown id yields 0, the 'all' position.
	 * Example: id 0x4 returns 2, while id 0x8 matches nothing and returns 0.
	 */
	public int deliveryPosition(int id) {
		for (FilterItem item : deliveryOptions)
			if (item.getId() == id)
				return item.getPosition();

		return 0;
	}

	/**
	 * Example: id 0x2 returns 2 here, because unprocessed sits at position 2 in the status list.
	 */
	public int statusPosition(int id) {
		for (FilterItem item : statusOptions)
			if (item.getId() == id)
				return item.getPosition();

		return 0;
	}

	public int confirmationPosition(int id) {
		for (FilterItem item : confirmationOptions)
			if (item.getId() == id)
				return item.getPosition();

		return 0;
	}

	public int warningLevelPosition(int id) {
		for (FilterItem item : warningLevelOptions)
			if (item.getId() == id)
				return item.getPosition();

		return 0;
	}
}
