/*
 * Contract for building choice items for orders, packages and loads, and for creating single
 * HintTask objects from a position or status with an id, optionally using a context.
 */
package app.core;

import android.content.Context;

import java.util.List;

public interface HintFactory {
	List<ChoiceItem> queryOrders(OrderParams params);
	
	List<ChoiceItem> queryPackages(ListItemBuilder arguments);

	List<ChoiceItem> queryLoads(StopInfo item);

	HintTask createHint(int pos, long id);
	
	HintTask buildItem(Context c, int position, long id);

	HintTask createStatusHint(int status, long eventId);
}
