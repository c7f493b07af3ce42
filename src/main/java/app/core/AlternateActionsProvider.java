/*
 * Builds the list of choice items for the loading equipment action menu from the counts in a
 * LoadingCounter. Each public method picks one of three private builders. Each builder adds a
 * one-to-one swap item when the pending and total counts differ, and a no-swap item when the
 * pending count is non-zero. The full builder then always appends an edit item. Every call returns
 * a new list of new items, so callers may change it freely.
 */
package app.core;

import kam.android.ids.R;
import java.util.ArrayList;
import java.util.List;

public class AlternateActionsProvider implements LoadingActionProvider {

	@Override
	public List<ChoiceItem> getActionsWhenMultiple(LoadingCounter loadingCounter) {
		List<ChoiceItem> actions = buildPrimaryActions(loadingCounter);
		// Edit is offered only for more than one editable entry; with exactly one, the result
		// matches getBasicActions.
		if (loadingCounter.getEditableCount() > 1) {
			actions.add(editAction());
		}
		return actions;
	}

	@Override
	public List<ChoiceItem> getBasicActions(LoadingCounter loadingCounter) {
		return buildPrimaryActions(loadingCounter);
	}

	@Override
	public List<ChoiceItem> getSwapActions(LoadingCounter loadingCounter) {
		return buildSecondaryActions(loadingCounter);
	}

	@Override
	public List<ChoiceItem> getActionsWithEdit(LoadingCounter loadingCounter) {
		return buildAllActions(loadingCounter);
	}

	private List<ChoiceItem> buildPrimaryActions(LoadingCounter counter) {
		List<ChoiceItem> actions = new ArrayList<>();

		// Example: pending 0 of total 5 yields swap only, pending 5 of 5 yields no-swap only, and
		// pending 0 of 0 yields an empty list.
		if (counter.getPendingCount() != counter.getTotalCount()) {
			actions.add(swapAction());
		}
		if (counter.getPendingCount() != 0) {
			actions.add(noSwapAction());
		}
		return actions;
	}

	private List<ChoiceItem> buildSecondaryActions(LoadingCounter counter) {
		List<ChoiceItem> actions = new ArrayList<>();

		if (counter.getPendingCount() != counter.getTotalCount()) {
			actions.add(swapAction());
		}
		if (counter.getPendingCount() != 0) {
			actions.add(noSwapAction());
		}

		return actions;
	}

	private List<ChoiceItem> buildAllActions(LoadingCounter counter) {
		List<ChoiceItem> actions = new ArrayList<>();

		if (counter.getPendingCount() != counter.getTotalCount()) {
			actions.add(swapAction());
		}
		if (counter.getPendingCount() != 0) {
			actions.add(noSwapAction());
		}

		actions.add(editAction());
		return actions;
	}

	private ChoiceItem swapAction() {
		return new ChoiceItem().setValue(R.id.action_loading_equipment_one_to_one_swap)
				.setResourceId(R.string.loading_equipment_action_one_to_one);
	}

	private ChoiceItem noSwapAction() {
		return new ChoiceItem().setValue(R.id.action_loading_equipment_no_swap)
				.setResourceId(R.string.loading_equipment_action_no_exchange);
	}

	private ChoiceItem editAction() {
		return new ChoiceItem().setValue(R.id.action_loading_equipment_edit)
				.setResourceId(R.string.loading_equipment_action_edit);
	}
}
