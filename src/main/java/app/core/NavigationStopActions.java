/*
 * Offers one navigate-to action for stops whose status is 0, 1, 2 or 4, and nothing for any other
 * status. For a bulk selection the action appears if at least one item qualifies.
 */
package app.core;

import kam.android.ids.R;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NavigationStopActions implements ActionProvider, NavigationActions {
    @Override
    public List<ChoiceItem> getActions(StopInfo dataItem) {
        // Any other status, e.g. 3 or 5, gets a fresh empty list.
        switch (dataItem.getStatus()) {
            case 0:
            case 1:
            case 2:
            case 4:
                return createStopActions();
            default:
                return new ArrayList<>();
        }
    }

    @Override
    public int getOrder(StopInfo dataItem) {
        // Every item gets order 0.
        return 0;
    }

    @Override
    public List<ChoiceItem> getBulkActions(Collection<StopInfo> items) {
        // Returns on the first qualifying item, so one stop with status 1 among many with status 3
        // is enough. An empty collection yields an empty list.
        for (StopInfo dataItem : items) {
            switch (dataItem.getStatus()) {
                case 0:
                case 1:
                case 2:
                case 4:
                    return createStopActions();
                default:
                    break;
            }
        }

        return new ArrayList<>();
    }

    private List<ChoiceItem> createStopActions() {
        // Builds a new list on each call, so callers never share one.
        List<ChoiceItem> actions = new ArrayList<>();
        actions.add(new ChoiceItem().setValue(R.id.action_stop_navigation).setResourceId(R.string.action_navigate_to));
        return actions;
    }
}
