/*
 * Builds the menu choices for a scanned package: the set-order-status choice first, then the
 * set-package-status choice.
 */
package app.core;

import kam.android.ids.R;
import java.util.ArrayList;
import java.util.List;

public class PackageActionProvider2 {

	public List<ChoiceItem> getActions(ListItem2 entry) {
		return buildActions(entry);
	}

	/** The package scan presenter's name for getActions. */
	public List<ChoiceItem> buildChoices(ListItem2 entry) {
		return getActions(entry);
	}

	/**
	 * The entry is not read, so every entry gets the same two choices in the same order.
	 * Subclasses can override this to change them.
	 */
	protected List<ChoiceItem> buildActions(ListItem2 entry) {
		List<ChoiceItem> actions = new ArrayList<>();
		actions.add(createOrderStatusAction());
		actions.add(createPackageStatusAction());
		return actions;
	}

	protected ChoiceItem createPackageStatusAction() {
		return new ChoiceItem()
				.setValue(R.id.action_package_set_status)
				.setResourceId(R.string.stop_scanned_package_setPackagestatus);
	}

	protected ChoiceItem createOrderStatusAction() {
		return new ChoiceItem()
				.setValue(R.id.action_order_set_status)
				.setResourceId(R.string.stop_scanned_package_setOrderStatus);
	}
}
