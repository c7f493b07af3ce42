package app.core;

import java.util.Collection;
import java.util.List;

/**
 * StopActionFactory looks up implementations through PluginRegistry and appends their actions
 * after its own.
 */
public interface ActionProvider {

	List<ChoiceItem> getActions(StopInfo stop);
	int getOrder(StopInfo stop);
	List<ChoiceItem> getBulkActions(Collection<StopInfo> stops);

}
