/*
 * Offers one schedule choice among the container actions only when the params' mode is 1. Any
 * other mode gets an empty list, never null.
 */
package app.core;

import kam.android.ids.R;
import java.util.ArrayList;
import java.util.List;

public class RouteScheduleAction implements ServiceMarker, ContainerActionExtension {
    @Override
    public List<ChoiceItem> getContainerActions(final ContainerActionParams params) {
        List<ChoiceItem> containerActions = new ArrayList<>();
        if (params.getMode() == 1) {
            containerActions.add(createScheduleItem());
        }
        return containerActions;
    }

    private ChoiceItem createScheduleItem() {
        // The choice's value is the action_schedule id, and its label is the action_schedule
        // string.
        return new ChoiceItem().setValue(R.id.action_schedule).setResourceId(R.string.action_schedule);
    }
}
