/*
 * Builds the action list for an order: a details action first, then status-dependent actions, then
 * plugin actions, then extra actions, all appended in that order to one new list.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class ActionListBuilder extends OrderActionProvider {
    @Override
    public List<ChoiceItem> buildOrderActions(OrderParams params) {
        List<ChoiceItem> result = new ArrayList<>();
        result.add(super.createDetailsAction());
        // Status 0 adds reject only for order type 2. Statuses 1 and 2 add set-status, and also
        // cancel when the order is not urgent. Any other status adds nothing here. Example: status
        // 2, not urgent, gives details, set status, cancel, then plugin and extra actions.
        switch (params.getStatusCode()) {
            case 0:
                if (params.getOrderType() == 2) {
                    result.add(createRejectAction());
                    break;
                }
                break;
            case 1:
            case 2:
                result.add(createSetStatusAction());
                if (!params.isUrgent()) {
                    result.add(super.createCancelAction());
                    break;
                }
                break;
        }
        result.addAll(super.queryPluginActions(params));
        result.addAll(super.collectExtraActions(params));
        return result;
    }

    private ChoiceItem createRejectAction() {
        return new ChoiceItem().setValue(kam.android.ids.R.id.action_reject_order).setResourceId(kam.android.ids.R.string.action_reject_pickup_order);
    }
}
