/*
 * Status provider for orders. It offers status actions per mode, maps status codes to order texts
 * and filled icons, and uses the load counter of the store from StoreHolder2 to decide whether
 * every order is unloaded. The store and counter are fetched once in the constructor.
 * getStatusActions and getStatusDetail are left to subclasses.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public abstract class PairStatusProvider implements StatusProvider {
	protected final DataStore2 store;
	protected final DataStore2.LoadCounter loadCounts;

	public PairStatusProvider() {
		// StoreHolder2 must already hold a store when a subclass is instantiated.
		store = StoreHolder2.Instance.getStore();
		loadCounts = store.getLoadCounter();
	}

	@Override
	public List<Pair<String, String>> getActions(Context context, int modes, List<Reservation> values) {
		List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>();

		switch (modes) {
			case 0:
				// The unload action uses code "6" here. An empty list passes this check and gets
				// only that action.
				if (isAllUnloaded(values)) {
					pairs.add(new Pair<String, String>("6", context.getResources().getString(R.string.action_unload_package)));
				} else {
					// Labels come from DetailResources.OrderLoadingResources for the same mode and
					// code.
					pairs.add(new Pair<String, String>("1", DetailResources.OrderLoadingResources.getText(context, 0, "1")));
					pairs.add(new Pair<String, String>("3", DetailResources.OrderLoadingResources.getText(context, 0, "3")));
					// Unload is also offered when any order has street "1" or "2" or a positive
					// status code.
					if (hasHandledItems(values)) {
						pairs.add(new Pair<String, String>("6", context.getResources().getString(R.string.action_unload_package)));
					}
				}
				break;
			case 1:
				// Modes 1 and 2 offer only codes 1 and 3; any other mode yields an empty list.
				pairs.add(new Pair<String, String>("1", DetailResources.OrderLoadingResources.getText(context, 1, "1")));
				pairs.add(new Pair<String, String>("3", DetailResources.OrderLoadingResources.getText(context, 1, "3")));
				break;
			case 2:
				pairs.add(new Pair<String, String>("1", DetailResources.OrderLoadingResources.getText(context, 2, "1")));
				pairs.add(new Pair<String, String>("3", DetailResources.OrderLoadingResources.getText(context, 2, "3")));
				break;
		}

		return pairs;
	}

	private boolean isAllUnloaded(List<Reservation> values) {
		for (Reservation value : values) {
			// An order counts as unloaded when its status code equals the counter's count for its
			// createdAt id. Example: status 2 with count 2 matches, but status 2 with count 3 does
			// not, and one mismatch ends the check.
			long count = loadCounts.getCount(value.getCreatedAt());
			if (value.getStatusCode() != count) {
				return false;
			}
		}
		return true;
	}

	private boolean hasHandledItems(List<Reservation> values) {
		for (Reservation value : values) {
			// getStreet must be non-null for every order checked before a match is found.
			if (value.getStreet().equals("1") || value.getStreet().equals("2") || value.getStatusCode() > 0) {
				return true;
			}
		}

		return false;
	}

	@Override
	public String getStatusText(Context context, int modes, String status) {
		if (status == null) {
			return null;
		}

		// "1" and "2" share a text in every mode; "4" and "5" have texts only in pickup mode 2;
		// other codes or modes give null.
		int id = 0;

		switch (modes) {
			case 1:
				if (status.equals("1") || status.equals("2")) {
					id = R.string.status_order_delivery_delivered;
				} else if (status.equals("3")) {
					id = R.string.status_order_delivery_hindrance;
				}
				break;
			case 0:
				if (status.equals("1") || status.equals("2")) {
					id = R.string.status_order_loading_loaded;
				} else if (status.equals("3")) {
					id = R.string.status_order_loading_hindrance;
				}
				break;
			case 2:
				if (status.equals("1") || status.equals("2")) {
					id = R.string.status_order_pickup_pickedup;
				} else if (status.equals("3")) {
					id = R.string.status_order_pickup_hindrance;
				} else if (status.equals("5")) {
					id = R.string.status_order_pickup_rejected;
				} else if (status.equals("4")) {
					id = R.string.status_order_pickup_accepted;
				}
				break;
		}

		return id > 0 ? context.getResources().getString(id) : null;
	}

	@Override
	public int getStatusIcon(String status) {
		if (status == null) {
			return 0;
		}
		int id = 0;

		// "5" and "3" share the hindrance icon; "4" and unlisted codes return 0.
		switch (status) {
			case "1":
				id = R.drawable.ic_status_handled_filled;
				break;
			case "2":
				id = R.drawable.ic_status_handled_exception_filled;
				break;
			case "5":
			case "3":
				id = R.drawable.ic_status_hindrance_filled;
				break;
		}

		return id;
	}
}
