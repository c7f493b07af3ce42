/*
 * Builds and caches the option lists for the two filter spinners and maps an option id back to its
 * spinner position. Each list is made on its first get call from the context's string resources
 * and then reused, so later calls ignore their context. Both lists begin with the filter_all
 * entry.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FilterOptions {
	protected List<FilterOption> statusFilters;
	protected List<FilterOption> otherFilters;

	public List<FilterOption> getStatusFilters(Context context) {
		if (this.statusFilters == null) {
			this.statusFilters = new ArrayList<>();
			this.statusFilters.add(new FilterOption(1, 0, context.getResources()
					.getString(R.string.filter_all)));
			this.statusFilters.add(new FilterOption(4, 1, context.getResources()
					.getString(R.string.terminal_filter_status_processed)));
			this.statusFilters.add(new FilterOption(2, 2, context.getResources()
					.getString(R.string.terminal_filter_status_unprocessed)));
		}
		return this.statusFilters;
	}

	public List<FilterOption> getOtherFilters(Context context) {
		if (this.otherFilters == null) {
			this.otherFilters = new ArrayList<>();
			this.otherFilters.add(new FilterOption(1, 0, context.getResources()
					.getString(R.string.filter_all)));
			this.otherFilters.add(new FilterOption(4, 1, context
					.getResources()
					.getString(R.string.filter_other_cash_on_delivery)));
			this.otherFilters.add(new FilterOption(8, 2, context
					.getResources()
					.getString(R.string.filter_other_dangerous_goods)));
			this.otherFilters.add(new FilterOption(16, 3, context.getResources()
					.getString(R.string.filter_other_loading_equipment)));
		}
		return this.otherFilters;
	}

	/**
	 * Requires getStatusFilters to have run first, because the list is built there; an id matching
	 * no option returns 0, the first entry.
	 */
	public int findStatusPosition(int id) {
		for (FilterOption option : this.statusFilters) {
			if (option.getId() == id) {
				return option.getPosition();
			}
		}
		return 0;
	}

	/**
	 * Same lookup over the other filters, with the same precondition and fallback.
	 */
	public int findOtherPosition(int id) {
		for (FilterOption option : this.otherFilters) {
			if (option.getId() == id) {
				return option.getPosition();
			}
		}
		return 0;
	}
}
