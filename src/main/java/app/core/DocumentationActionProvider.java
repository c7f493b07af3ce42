/*
 * Supplies the loading-equipment documentation start and end entries as container actions, each
 * ChoiceItem using an id resource as its value and a string resource as its label.
 */
package app.core;

import kam.android.ids.R;
import java.util.ArrayList;
import java.util.List;

public class DocumentationActionProvider implements ServiceMarker, ContainerActionExtension {
    @Override
    public List<ChoiceItem> getContainerActions(ContainerActionParams params) {
        ArrayList<ChoiceItem> list = new ArrayList<>();
        // Both entries are added only when the mode is 1 and the component's bridge reports itself
        // available; otherwise an empty list comes back, never null.
        if (params.getMode() == 1
                && ComponentHolder2.INSTANCE.getComponent().createBridge().isAvailable()) {
            list.add(new ChoiceItem().setValue(R.id.action_loading_equipment_documentation_start)
                    .setResourceId(R.string.action_loading_equipment_documentation_start));
            list.add(new ChoiceItem().setValue(R.id.action_loading_equipment_documentation_end)
                    .setResourceId(R.string.action_loading_equipment_documentation_end));
        }
        return list;
    }
}
