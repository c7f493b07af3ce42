/*
 * Maps each loaded order to its list row by fetching the order's location from the presenter's
 * order source by row id and passing both to buildOrderView.
 */
package app.core;

import app.core.Func1;

class OrderDetailMapper implements Func1 {
	final SelectOrderPresenter presenter;

	OrderDetailMapper(SelectOrderPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public Object call(Object media) {
		return toOrderView((MediaItem) media);
	}

	public OrderItem toOrderView(MediaItem order) {
		MeasurementSpec location = this.presenter.orderSource.getOrder(order.getRowId().longValue());
		return this.presenter.buildOrderView(order, location);
	}
}
