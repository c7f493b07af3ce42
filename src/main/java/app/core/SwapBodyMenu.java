/*
 * Choices for the customer context dialog: a single edit entry whose value is the id that
 * onActionSelected checks for.
 */
package app.core;

import kam.android.ids.R;
import java.util.ArrayList;

final class SwapBodyMenu extends ArrayList<ChoiceItem>{

    SwapBodyMenu() {
        add(new ChoiceItem()
            .setValue(R.id.swapbody_customer_action_edit)
            .setResourceId(R.string.swapbody_customer_context_edit));
    }

}
