package app.core;

import java.util.Collection;
import java.util.List;

/**
 * StopActionFactory looks up implementations through PluginRegistry and appends their actions
 * after its own.
 */
public interface ActionProvider {

	List<ChoiceItem> getActions(StopInfo stop);
	/** The plugin's icon for the stop (a drawable id); 0 or less for none. */
	int getOrder(StopInfo stop);
	List<ChoiceItem> getBulkActions(Collection<StopInfo> stops);

}
