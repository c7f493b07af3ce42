/*
 * Loads one order by id from the repository's order table; getOrders uses it to map each order id.
 */
package app.core;

import app.core.Func1;

class OrderMapper3 implements Func1 {
	final OrderRepository2 repo;

	OrderMapper3(OrderRepository2 repo) {
		this.repo = repo;
	}

	@Override
	public Object call(Object orderId) {
		return loadOrder((Long)orderId);
	}

	public MediaItem loadOrder(Long orderId) {
		return repo.orders.getOrder(orderId.longValue());
	}
}
