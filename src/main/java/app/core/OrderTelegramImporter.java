/*
 * Routes parsed telegram nodes by id. A BLL loading list registers its container, then imports
 * each BAUF order and BAUFDEL cancellation inside it. A standalone BAUF registers its own
 * container first, BAUFDEL goes to CancellationImporter, BABS goes to ClosureResponseHandler, and
 * BEND_A does nothing. Orders are not stored here; they are handed to the callback with a provider
 * chosen by whether the cadis id already exists. When a callback is given, its deliverResult runs
 * after every dispatch, including ids that match no case.
 */
package app.core;

import android.text.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderTelegramImporter implements MessageDispatcher
{
	private static final Logger log = LoggerFactory.getLogger(OrderTelegramImporter.class);

	private final DataStore2 source = StoreHolder2.Instance.getStore();
    private final DataStore2.TaskStore orderRepo = source.getTaskStore();
	private final DataStore2.ItemStore telegramRepo = source.getItemStore();
	private final OrderTypeHandler orderTypeHandler;

	public OrderTelegramImporter(OrderTypeHandler longRun)
	{
		this.orderTypeHandler = longRun;
	}

	@Override
	public void dispatch(ParsedNode node, OrderSession message, OrderCallback callback, OrderProvider importer, ListSink sink)
	{
		switch(node.getId())
		{
			case "BLL":
			{
				PerformanceTimer p = new PerformanceTimer(OrderTelegramImporter.class, "setLoadingList");
				p.start();
				ParsedGroup loadingListGroup = (ParsedGroup)node;
				// The group's first element carries the container fields: field 2 is the cadis id,
				// 1 the index and 3 the timestamp.
				ParsedLine lla = (ParsedLine)loadingListGroup.getElement(0);
				importContainer(lla.getField(2), lla.getField(1), lla.getField(3), message);

				for(int i = 0; i < loadingListGroup.size(); i++)
				{
					ParsedNode child = loadingListGroup.getElement(i);
					switch(child.getId())
					{
						case "BAUF":
							importOrder(callback, 0, importer, (ParsedGroup)child, message);
							break;
						case "BAUFDEL":
							importCancellation((ParsedLine)child, message, callback);
							break;
						case "/BLL":
							// The timer stops only when the closing /BLL element is reached.
							p.stop();
							break;
					}
				}
			}
				break;
			case "BAUF":
				importBauf(node, message, callback, importer);
				break;
			case "BAUFDEL":
				importCancellation((ParsedLine)node, message, callback);
				break;
			case "BABS":
				importStatusTelegram((ParsedLine)node);
				break;
			case "BEND_A":
				break;
		}

		if(callback != null) callback.deliverResult(sink);
	}

	private void importStatusTelegram(ParsedLine line)
	{
		ClosureResponseHandler importer = new ClosureResponseHandler();
		importer.importClosureResponse(line);
	}

	public void importBauf(ParsedNode node, OrderSession message, OrderCallback callback, OrderProvider importer)
	{
		ParsedGroup orderGroup = (ParsedGroup)node;
		ParsedLine lla = (ParsedLine)orderGroup.getElement(0);
		// For a standalone order, field 64 supplies the container id and field 4 the index, with
		// no timestamp.
		importContainer(lla.getField(64), lla.getField(4), null, message);
		importOrder(callback, 0, importer, (ParsedGroup)node, message);
	}

	private void importOrder(OrderCallback callback, int type, OrderProvider importer, ParsedGroup node, OrderSession message)
	{
		try
		{
			orderTypeHandler.handleOrderType(type, node, message);
			// After the type handler fills the session, its order path is looked up as cadis id.
			// No match gets an OrderImporter2 and a match gets an UpdateImporter for that entity,
			// unless a given importer overrides both.
			MediaItem entity = findOrderByCadisId(message.getOrder().getPath());
			if(entity == null)
				callback.deliverOrder(importer != null ? importer : new OrderImporter2(), message);
			else
				callback.deliverOrder(importer != null ? importer : new UpdateImporter(entity), message);
			// Reset after each delivery because the same session object is passed for every BAUF
			// in a loading list.
			message.reset();
		}
		catch(Exception e)
		{
			// Failures are logged per order, so one bad BAUF does not stop the rest of the list.
			log.error("Failed to import order.", e);
		}
	}

	private void importCancellation(ParsedLine cas, OrderSession message, OrderCallback callback)
	{
		log.info("Start importing cancellation {}.", cas);

		String orderId = cas.getField(1);
		MediaItem entity = findOrderByCadisId(orderId);
		// A cancellation for an unknown order is logged and dropped without reaching the callback.
		if(entity == null)
		{
			log.warn("No order with cadisId {} found.", orderId);
			return;
		}

		OrderProvider cancel = new CancellationImporter(entity);
		callback.deliverOrder(cancel, message);
	}

	private MediaItem findOrderByCadisId(String cadisId)
	{
		return telegramRepo.getStopsByOrderId(cadisId);
	}

	private void importContainer(String cadisId, String index, String timestamp, OrderSession message)
	{
		// A missing container id falls back to the fixed DUMMY_LOADING_CONTAINER, which gets no
		// sort index.
		if(TextUtils.isEmpty(cadisId)) cadisId = "DUMMY_LOADING_CONTAINER";
		log.info("Start importing container {}.", cadisId);

		// An existing container of type 0 is reused and flagged changed. A new one is only built
		// in memory here, takes the next order sequence and is flagged unchanged.
		DeviceInfo3 loadingListEntry = orderRepo.findContainer(cadisId, 0);
		if(loadingListEntry == null)
		{
			// create
			DeviceInfo3 entry = new DeviceInfo3();
			entry.setType(0);
			entry.setCadisId(cadisId);
			entry.setIndex(index);
			entry.setTimestamp(timestamp);
			entry.setSortIndex(cadisId.equals("DUMMY_LOADING_CONTAINER") ? null : telegramRepo.getNextOrderSequence());
			entry.setStatus(0);

			message.setPickupInfo(entry).setChanged(false);
		}
		else
		{
			message.setPickupInfo(loadingListEntry).setChanged(true);
		}
	}
}
