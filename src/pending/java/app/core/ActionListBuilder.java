package app.core;

import java.util.ArrayList;
import java.util.List;

public class ActionListBuilder extends OrderActionProvider {
    @Override
    protected List<ButtonItem> buildOrderActions(OrderParams params) {
        List<ButtonItem> result = new ArrayList<>();
        // Details always comes first, and bulk then extra actions are always appended last.
        result.add(super.getDetailsAction());
        // State 0 adds reject only for type 2. States 1 and 2 add set-status, plus cancel unless
        // read-only.
        switch (params.getState()) {
            case 0:
                if (params.getType() == 2) {
                    result.add(createRejectAction());
                    break;
                }
                break;
            case 1:
            case 2:
                result.add(createSetStatusAction());
                if (!params.isReadOnly()) {
                    result.add(super.createCancelAction());
                    break;
                }
                break;
        }
        result.addAll(super.getBulkOrderActions(params));
        result.addAll(super.collectExtraActions(params));
        return result;
    }

    private ButtonItem createRejectAction() {
        return new ButtonItem().setId(kam.android.ids.R.id.action_reject_order).setTitle(kam.android.ids.R.string.action_reject_pickup_order);
    }
}
