/*
 * A Runnable that, when run, deletes the given order through a new CascadeDeleter.
 */
package app.core;

class RefreshTask implements Runnable
{
	final OrderRepository owner;
	final long orderId;

	RefreshTask(OrderRepository owner, long orderId)
	{
		this.owner = owner;
		this.orderId = orderId;
	}

	@Override
	public void run()
	{
		CascadeDeleter deleter = new CascadeDeleter();
		deleter.deleteOrder(orderId);
	}
}
