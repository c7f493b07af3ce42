package app.core;

import java.util.ArrayList;

/**
 * List holding the action to edit the swap body customer.
 */
final class EditActionList extends ArrayList<ChoiceItem> {
    EditActionList() {
        super();
        // The only entry, matched in onActionSelected by its id.
        add(new ChoiceItem()
                .setValue(AppResources.Ids.swapbody_customer_action_edit)
                .setResourceId(AppResources.Strings.swapbody_customer_context_edit));
    }
}
