/*
 * Builds choice-item action lists for loading equipment from a LoadingCounter, in the four
 * variants LoadingActionProvider requires. A swap item is added when the pending and total counts
 * differ, and a no-swap item whenever the total is non-zero. The full variant always appends edit.
 * The builders and item factories are protected, and each call returns a new list.
 */
package app.core;

import kam.android.ids.R;
import java.util.ArrayList;
import java.util.List;

public class SwapActionsProvider implements LoadingActionProvider {

	@Override
	public List<ChoiceItem> getActionsWhenMultiple(LoadingCounter loadingCounter) {
		List<ChoiceItem> actions = buildSwapActions(loadingCounter);
		// Edit is added only for more than one editable entry.
		if (loadingCounter.getEditableCount() > 1) {
			actions.add(editAction());
		}
		return actions;
	}

	@Override
	public List<ChoiceItem> getBasicActions(LoadingCounter loadingCounter) {
		return buildSwapActions(loadingCounter);
	}

	@Override
	public List<ChoiceItem> getSwapActions(LoadingCounter loadingCounter) {
		return buildActionsNoEdit(loadingCounter);
	}

	@Override
	public List<ChoiceItem> getActionsWithEdit(LoadingCounter loadingCounter) {
		return buildActionsWithEdit(loadingCounter);
	}

	protected List<ChoiceItem> buildSwapActions(LoadingCounter loadingCounter) {
		List<ChoiceItem> actions = new ArrayList<>();
		if (loadingCounter.getPendingCount() != loadingCounter.getTotalCount()) {
			actions.add(swapAction());
		}
		// Example: pending 0 of total 5 gives swap and no-swap, pending 5 of 5 gives no-swap only,
		// and 0 of 0 gives an empty list.
		if (loadingCounter.getTotalCount() != 0) {
			actions.add(noSwapAction());
		}
		return actions;
	}

	protected List<ChoiceItem> buildActionsNoEdit(LoadingCounter loadingCounter) {
		List<ChoiceItem> actions = new ArrayList<>();
		if (loadingCounter.getPendingCount() != loadingCounter.getTotalCount()) {
			actions.add(swapAction());
		}
		if (loadingCounter.getTotalCount() != 0) {
			actions.add(noSwapAction());
		}
		return actions;
	}

	protected List<ChoiceItem> buildActionsWithEdit(LoadingCounter loadingCounter) {
		List<ChoiceItem> actions = new ArrayList<>();
		if (loadingCounter.getPendingCount() != loadingCounter.getTotalCount()) {
			actions.add(swapAction());
		}
		if (loadingCounter.getTotalCount() != 0) {
			actions.add(noSwapAction());
		}
		// Edit is appended even when both counts are zero, so this list is never empty.
		actions.add(editAction());
		return actions;
	}

	protected ChoiceItem swapAction() {
		return new ChoiceItem().setValue(R.id.action_loading_equipment_one_to_one_swap)
				.setResourceId(R.string.loading_equipment_action_one_to_one);
	}

	protected ChoiceItem noSwapAction() {
		return new ChoiceItem().setValue(R.id.action_loading_equipment_no_swap)
				.setResourceId(R.string.loading_equipment_action_no_exchange);
	}

	protected ChoiceItem editAction() {
		return new ChoiceItem().setValue(R.id.action_loading_equipment_edit)
				.setResourceId(R.string.loading_equipment_action_edit);
	}
}
