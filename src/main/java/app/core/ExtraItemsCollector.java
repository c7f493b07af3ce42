/*
 * Builds the choice lists for the loading screen. The swap action is offered only when the pending
 * count differs from the total count. The with-edit list also always appends the edit action.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class ExtraItemsCollector extends SwapActionsProvider {
    @Override
    protected List<ChoiceItem> buildSwapActions(LoadingCounter loadingCounter) {
        List<ChoiceItem> list = new ArrayList();
        // For example, 3 pending out of 5 total offers swap, while 5 out of 5 gives an empty list.
        if (loadingCounter.getPendingCount() != loadingCounter.getTotalCount()) {
            list.add(swapAction());
        }

        return list;
    }

    @Override
    protected List<ChoiceItem> buildActionsNoEdit(LoadingCounter loadingCounter) {
        List<ChoiceItem> list = new ArrayList();
        if (loadingCounter.getPendingCount() != loadingCounter.getTotalCount()) {
            list.add(swapAction());
        }

        return list;
    }

    @Override
    protected List<ChoiceItem> buildActionsWithEdit(LoadingCounter loadingCounter) {
        List<ChoiceItem> list = new ArrayList();
        if (loadingCounter.getPendingCount() != loadingCounter.getTotalCount()) {
            list.add(swapAction());
        }

        list.add(editAction());
        return list;
    }
}
