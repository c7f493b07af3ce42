package app.core;

import kam.android.ids.R;
import java.util.ArrayList;

/**
 * List holding the action to edit the swap body customer.
 */
final class EditActionList extends ArrayList<ChoiceItem> {
    EditActionList() {
        super();
        // The only entry, matched in onActionSelected by its id.
        add(new ChoiceItem()
                .setValue(R.id.swapbody_customer_action_edit)
                .setResourceId(R.string.swapbody_customer_context_edit));
    }
}
