package app.core;

import java.util.ArrayList;

/**
 * Single-entry action list holding only the customer edit action.
 */
final class EditContextActions extends ArrayList<ChoiceItem> {
    EditContextActions() {
        super();
        add(new ChoiceItem().setValue(Ids.swapbody_customer_action_edit).setResourceId(Strings.swapbody_customer_context_edit));
    }
}
