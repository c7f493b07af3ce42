/*
 * Checks an incoming order session and hands the actual sync to a SyncCallable submitted on the
 * shared data store, which picks a handler by order type. The strict flag is only carried along
 * for those handlers.
 */
package app.core;

import android.text.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderSyncer implements OrderProvider {

	private static Logger log = LoggerFactory.getLogger(OrderSyncer.class.getSimpleName());

	private final DataStore2 adapter;
	final boolean strict;

	public OrderSyncer(boolean strict)
	{
        StoreHolder2 adapter = StoreHolder2.Instance;
        DataStore2 dataAdapter = adapter.getStore();
        this.adapter = dataAdapter;
        this.strict = strict;
	}

	@Override
	public RuleResult2 createOrder(final OrderSession message) {
		final MediaItem order = message.getOrder();
		// id is read from the order's mime type and only checked for emptiness; use, the path,
		// names the order in the failure message.
		String id = message.getOrder().getMimeType();
		String use = message.getOrder().getPath();

		final String personal = StatusCodes.CategoryCodes.toInternalCode(order.getRetries(), order.getExtra());
		// The order's category is mapped to an internal code, and if isCompatible accepts it with
		// the asset id, the sync is refused before anything is queued.
		if(StatusCodes.CategoryCodes.isCompatible(order.getRetries(), personal, order.getAssetId())) throw new RuleException("Status for order is final.");

		if(TextUtils.isEmpty(id)) throw new RuleException("CadisStopId not set in message.");

		try
		{
			return adapter.submit(new SyncCallable(this, order, message));
		}
		catch(Exception e)
		{
			throw new RuleException(String.format("Failed to sync Order %s.", use), e);
		}
	}
}
