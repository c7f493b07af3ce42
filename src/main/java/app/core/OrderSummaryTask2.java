/*
 * Builds one OrderSummary. It finds the parent record by the order's timestamp, then the status
 * record by the parent's id and the order's path, and counts packages by the order's row id. The
 * status record's counts, street and zipCode are then copied into the summary.
 */
package app.core;

import java.util.concurrent.Callable;

class OrderSummaryTask2 implements Callable<OrderSummaryLoader2.OrderSummary>
{
	final OrderSummaryLoader2 owner;
	final MediaItem order;

	OrderSummaryTask2(OrderSummaryLoader2 owner, MediaItem order)
	{
		this.owner = owner;
		this.order = order;
	}

	@Override
	public OrderSummaryLoader2.OrderSummary call() throws LoadException, ValidationException
	{
		return this.summarize();
	}

	public OrderSummaryLoader2.OrderSummary summarize() throws LoadException, ValidationException
	{
		OrderSummaryLoader2.OrderSummary result;
		OptionalRecord root;
		Reservation stop;
		int expected;

		// A missing parent raises ValidationException and a missing status record raises
		// LoadException, so callers can tell the two failures apart.
		root = this.owner.orderDao.findById(this.order.getTimestamp());
		if (root == null)
		{
			throw new ValidationException();
		}

		stop = this.owner.stopDao.findOrderStatusByCode(root.getId(), this.order.getPath());
		if (stop == null)
		{
			throw new LoadException();
		}

		// The long package count is narrowed to int.
		expected = (int) this.owner.tripDao.countPackagesByOrder(this.order.getRowId());

		result = new OrderSummaryLoader2.OrderSummary();
		result.setCompleted(stop.getSortIndex());
		result.setScheduled(expected);
		result.setDelayed(stop.getChildCount());
		result.setMissed(stop.getAdultCount());
		result.setOnTime(stop.getRoomCount());
		result.setSkipped(stop.getNightCount());
		result.setOverdue(stop.getStatusCode());
		result.setStatus(stop.getStreet());
		result.setNote(stop.getZipCode());

		return result;
	}
}
