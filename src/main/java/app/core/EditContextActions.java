/*
 * A choice list holding only the edit action, used as the load screen's context menu entries.
 */
package app.core;

import kam.android.ids.R;

import java.util.ArrayList;

final class EditContextActions extends ArrayList<ChoiceItem> {
    EditContextActions() {
        super();
        add(new ChoiceItem().setValue(R.id.swapbody_customer_action_edit).setResourceId(R.string.swapbody_customer_context_edit));
    }
}
