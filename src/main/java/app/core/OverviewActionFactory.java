/*
 * Builds the overview's action list from whether a swap body is present: edit and unload when
 * there is one, load otherwise.
 */
package app.core;

import kam.android.ids.R;
import java.util.ArrayList;
import java.util.List;

public class OverviewActionFactory {
    /**
     * Each call returns a new list, so callers may change it. For example, true gives two entries
     * in the order edit, unload; false gives only load.
     */
    public List<ChoiceItem> createActions(boolean hasSwapBody) {
        final List<ChoiceItem> items = new ArrayList<ChoiceItem>();
        if (hasSwapBody) {
            items.add(editAction());
            items.add(unloadAction());
        } else {
            items.add(loadAction());
        }
        return items;
    }

    /**
     * Each action pairs a view id as its value with a string resource as its label.
     */
    private ChoiceItem loadAction() {
        return new ChoiceItem()
            .setValue(R.id.swapbody_overview_action_load)
            .setResourceId(R.string.swapbody_context_load);
    }

    private ChoiceItem unloadAction() {
        return new ChoiceItem()
            .setValue(R.id.swapbody_overview_action_unload)
            .setResourceId(R.string.swapbody_context_unload);
    }

    private ChoiceItem editAction() {
        return new ChoiceItem()
            .setValue(R.id.swapbody_overview_action_edit)
            .setResourceId(R.string.swapbody_context_edit);
    }
}
