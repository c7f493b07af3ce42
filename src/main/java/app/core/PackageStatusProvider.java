/*
 * Maps package status codes, given as strings, to icon and text resources, and builds the status
 * actions offered for a set of packages. Texts depend on the mode: 0, 1 and 2 pick the loading,
 * delivery and pickup strings. buildPairs returns pairs of status code and label, using each
 * item's tier and auto-renew flag to decide which optional actions appear.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public abstract class PackageStatusProvider implements ExtendedStatusDisplay {
	@Override
	public int getStatusIcon(String status) {
		// Null or unlisted codes, such as "0" and "5", return 0, which is not a valid resource id.
		if (status == null) {
			return 0;
		}
		int id;
		switch (status) {
			case "1":
				id = R.drawable.ic_status_handled;
				break;
			case "2":
				id = R.drawable.ic_status_handled_exception;
				break;
			case "3":
				id = R.drawable.ic_status_missing;
				break;
			case "4":
				id = R.drawable.ic_status_hindrance;
				break;
			case "6":
				id = R.drawable.ic_changeindicator_delete;
				break;
			default:
				id = 0;
				break;
		}
		return id;
	}

	@Override
	public String getStatusText(Context context, int modes, String status) {
		if (status == null) {
			return null;
		}
		// "3" gets the same missing-package text in every mode, including modes the switch below
		// does not handle.
		if (status.equals("3")) {
			return context.getResources().getString(R.string.status_package_missing);
		}

		// Stays 0 for modes other than 0, 1 and 2, and for codes a mode has no text for, such as
		// "4" in mode 0 or "0" in mode 1. The method then returns null.
		int id = 0;
		switch (modes) {
			case 0:
				if (status.equals("1")) {
					id = R.string.status_package_loading_loaded;
				} else if (status.equals("2")) {
					id = R.string.status_package_loading_loaded_with_damaged;
				} else if (status.equals("0")) {
					id = R.string.status_package_loading_new;
				} else if (status.equals("6")) {
					id = R.string.status_package_loading_to_be_unloaded;
				}
				break;
			case 1:
				if (status.equals("1")) {
					id = R.string.status_package_delivery_delivered;
				} else if (status.equals("2")) {
					id = R.string.status_package_delivery_delivered_with_damaged;
				} else if (status.equals("4")) {
					id = R.string.status_package_delivery_hindrance;
				}
				break;
			case 2:
				if (status.equals("1")) {
					id = R.string.status_package_pickup_pickedup;
				} else if (status.equals("2")) {
					id = R.string.status_package_pickup_pickedup_with_damage;
				} else if (status.equals("4")) {
					id = R.string.status_package_pickup_hindrance;
				}
				break;
		}

		return id > 0 ? context.getResources().getString(id) : null;
	}

	@Override
	public List<Pair<String, String>> buildPairs(Context context, int modes, List<Subscription3> values) {
		List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>();

		switch (modes) {
			case 0:
				// When every tier is "6", only the unload action is offered, under code "5". An
				// empty list also passes this check, so it gets only that action.
				if (isAllUnloaded(values)) {
					pairs.add(new Pair<String, String>("5", context.getResources().getString(R.string.action_unload_package)));
				} else {
					// Labels come from DetailResources.StatusTextResources for the same mode and
					// code.
					pairs.add(new Pair<String, String>("1", DetailResources.StatusTextResources.getText(context, 0, "1")));
					pairs.add(new Pair<String, String>("2", DetailResources.StatusTextResources.getText(context, 0, "2")));
					// Code "3" is offered only when at least one item is not auto-renew.
					if (hasUnverifiedItem(values)) {
						pairs.add(new Pair<String, String>("3", DetailResources.StatusTextResources.getText(context, 0, "3")));
					}
					// Unload is also offered once any tier is 1, 2, 4 or 6. Example: tiers ["0",
					// "1"], both auto-renew, give pairs 1, 2 and 5.
					if (hasHandledStatus(values)) {
						pairs.add(new Pair<String, String>("5", context.getResources().getString(R.string.action_unload_package)));
					}
				}
				break;
			case 1:
				// Delivery and pickup modes always offer 1, 2 and 4; any other mode yields an
				// empty list.
				pairs.add(new Pair<String, String>("1", DetailResources.StatusTextResources.getText(context, 1, "1")));
				pairs.add(new Pair<String, String>("2", DetailResources.StatusTextResources.getText(context, 1, "2")));
				pairs.add(new Pair<String, String>("4", DetailResources.StatusTextResources.getText(context, 1, "4")));
				if (hasUnverifiedItem(values)) {
					pairs.add(new Pair<String, String>("3", DetailResources.StatusTextResources.getText(context, 1, "3")));
				}
				break;
			case 2:
				pairs.add(new Pair<String, String>("1", DetailResources.StatusTextResources.getText(context, 2, "1")));
				pairs.add(new Pair<String, String>("2", DetailResources.StatusTextResources.getText(context, 2, "2")));
				pairs.add(new Pair<String, String>("4", DetailResources.StatusTextResources.getText(context, 2, "4")));
				if (hasUnverifiedItem(values)) {
					pairs.add(new Pair<String, String>("3", DetailResources.StatusTextResources.getText(context, 2, "3")));
				}
				break;
		}

		return pairs;
	}

	/**
	 * Every item's tier must be non-null; tiers "0" and "3" do not count as handled.
	 */
	private boolean hasHandledStatus(List<Subscription3> values) {
		for (Subscription3 value : values) {
			if (value.getTier().equals("1")
				|| value.getTier().equals("4")
				|| value.getTier().equals("2")
				|| value.getTier().equals("6")) {
				return true;
			}
		}

		return false;
	}

	private boolean hasUnverifiedItem(List<Subscription3> values) {
		for (Subscription3 value : values) {
			if (!value.isAutoRenew()) {
				return true;
			}
		}

		return false;
	}

	private boolean isAllUnloaded(List<Subscription3> values) {
		for (Subscription3 value : values) {
			// Stops at the first tier other than "6".
			if (!value.getTier().equals("6")) {
				return false;
			}
		}

		return true;
	}
}
