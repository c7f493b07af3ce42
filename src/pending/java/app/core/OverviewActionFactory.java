package app.core;

import java.util.ArrayList;
import java.util.List;

public class OverviewActionFactory {
    /**
     * With a swap body the list holds edit then unload; without one, only load. A new list is
     * built on each call.
     */
    public List<ChoiceItem> getActions(boolean hasSwapBody) {
        final List<ChoiceItem> items = new ArrayList<ChoiceItem>();
        if (hasSwapBody) {
            items.add(editAction());
            items.add(unloadAction());
        } else {
            items.add(loadAction());
        }
        return items;
    }

    private ChoiceItem loadAction() {
        return new ChoiceItem()
            .setValue(Ids.swapbody_overview_action_load)
            .setResourceId(Strings.swapbody_context_load);
    }

    private ChoiceItem unloadAction() {
        return new ChoiceItem()
            .setValue(Ids.swapbody_overview_action_unload)
            .setResourceId(Strings.swapbody_context_unload);
    }

    private ChoiceItem editAction() {
        return new ChoiceItem()
            .setValue(Ids.swapbody_overview_action_edit)
            .setResourceId(Strings.swapbody_context_edit);
    }
}
