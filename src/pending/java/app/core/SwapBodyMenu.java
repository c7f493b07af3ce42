package app.core;

import java.util.ArrayList;

/**
 * Context menu with a single entry whose value is the edit action id.
 */
final class SwapBodyMenu extends ArrayList<ChoiceItem>{

    SwapBodyMenu() {
        add(new ChoiceItem()
            .setValue(AppResources.Ids.swapbody_customer_action_edit)
            .setResourceId(AppResources.Strings.swapbody_customer_context_edit));
    }

}
