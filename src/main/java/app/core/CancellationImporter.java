/*
 * Applies a confirmed cancellation or change to one stored order. createOrder submits an
 * OrderProcessTask to the shared DataStore2, and that task calls back through the static
 * applyCancellation. The order's position chooses the path: 5 deletes the order from the chain
 * table, and any other value resets it to 0 and saves it. The stop found by the order's timestamp
 * then gets the same rule on its status.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CancellationImporter implements OrderProvider
{
	private static final Logger log = LoggerFactory.getLogger(CancellationImporter.class);

	private final DataStore2 source = StoreHolder2.Instance.getStore();

    final DataStore2.TaskStore orderRepo = source.getTaskStore();
    final DataStore2.ListStore changeRepo = source.getListStore();
	final DataStore2.ChainTable statusRepo = source.getChainTable();

	final DataStore2.LoadCounter routeRepo = source.getLoadCounter();
	final DataStore2.ItemStore telegramRepo = source.getItemStore();

	final MediaItem order;

	public CancellationImporter(MediaItem order)
	{
		this.order = order;
	}

	@Override
	public RuleResult2 createOrder(OrderSession message)
	{
		try
		{
			return source.submit(new OrderProcessTask(this));
		}
		catch(Exception e)
		{
			// Any exception thrown by submit is rethrown as a RuleException naming the order's row
			// id and path.
			throw new RuleException(String.format("Failed to import cancellation for Order %s/%s.", order.getRowId(), order.getPath()), e);
		}
	}

	private void applyCancellation()
	{
		if(order.getPosition() == 5)
		{
			log.info("Cancellation of Order {}/{} confirmed.", order.getRowId(), order.getPath());
			statusRepo.deleteOrder(order.getRowId());
		}
		else
		{
			log.info("Changes for Order {}/{} confirmed.", order.getRowId(), order.getPath());
			order.setPosition(0);
			statusRepo.saveOrder(order);
		}

		Stop changes = changeRepo.getStop(order.getTimestamp());
		// The single stop goes through the varargs parameter as a one-element array.
		applyChanges(changes);
	}

	/** OrderProcessTask's call: applies the cancellation once its result is built. */
	static void applyCancellation(CancellationImporter owner)
	{
		owner.applyCancellation();
	}

	private void applyChanges(Stop... changes)
	{
		for(Stop stop : changes)
		{
			if(stop.getStatus() == 5)
			{
				changeRepo.refreshStop(stop.getId());
			}
			else
			{
				stop.setStatus(0);
				// Non-final stops get their status recalculated before saving, so the saved stop
				// carries the updated value rather than only the reset 0.
				OrderStatusUpdater orderStatusUpdater = new OrderStatusUpdater();
				orderStatusUpdater.updateStatus(stop);

				changeRepo.saveStop(stop);
			}
		}
	}
}
