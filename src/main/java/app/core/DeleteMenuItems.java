/*
 * A one-entry choice list holding the delete action for a damage row's context menu.
 */
package app.core;

import kam.android.ids.R;
import java.util.ArrayList;

final class DeleteMenuItems extends ArrayList<ChoiceItem> {

    DeleteMenuItems() {
        add(new ChoiceItem().setValue(R.id.swapbody_damage_action_delete)
                .setResourceId(R.string.swapbody_damage_context_delete));
    }
}
