/*
 * Fixed two-entry menu for a damage row, with delete first and add photo second. Each value is the
 * id DamageActionListener compares against, and each resource id is the label shown.
 */
package app.core;

import kam.android.ids.R;
import java.util.ArrayList;

final class DamageMenuItems extends ArrayList<ChoiceItem> {
    DamageMenuItems() {
        add(new ChoiceItem().setValue(R.id.swapbody_damage_action_delete).setResourceId(R.string.swapbody_damage_context_delete));
        add(new ChoiceItem().setValue(R.id.swapbody_damage_action_add_photo).setResourceId(R.string.swapbody_damage_context_add_photo));
    }
}
