/*
 * Status actions for a stop. Details always comes first, followed by begin for status 0 or 4,
 * cancel for status 1 or 2, the status action when shouldShowStatus holds and the mode is 2, and
 * then the extension and plugin actions.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the list of actions for a stop.
 */
public class RouteActionsProvider extends StopActionFactory {

    @Override
    protected List<ChoiceItem> buildStatusActions(StopInfo stop) {
        List<ChoiceItem> items = new ArrayList<ChoiceItem>();
        items.add(super.createDetailsAction());
        // Example: a stop with status 2 in mode 1 gets details, cancel, then the extension and
        // plugin actions.
        switch(stop.getStatus()) {
            case 0:
            case 4:
                items.add(super.createBeginAction());
                break;
            case 1:
            case 2:
                items.add(super.createCancelAction());
                break;
            default:
                break;
        }
        if(shouldShowStatus(stop) && stop.getMode() == 2) {
            items.add(super.createStatusAction());
        }
        items.addAll(super.getExtensionActions(stop));
        List<ChoiceItem> list = super.getPluginActions(stop);
        items.addAll(list);
        return items;
    }

}
