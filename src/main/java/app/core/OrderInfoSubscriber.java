/*
 * Collects order details from a stream, converts each through the presenter's toOrderInfo, and
 * gives the whole list to the view's setItems only on completion. A failure is rethrown as an
 * ErrorCodeException naming the presenter's barcode.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

class OrderInfoSubscriber extends Subscriber<OrderDetail> {
	final OrderSelectionPresenter presenter;
	public final List<ScannedItem> orders = new ArrayList<>();

	OrderInfoSubscriber(OrderSelectionPresenter presenter){
		this.presenter = presenter;
	}

	public void onCompleted() {
		this.presenter.view.setItems(this.orders);
	}

	public void onError(Throwable error) {
		throw new ErrorCodeException(2000).withDetail("Error loading scanned order infos for barcode "
				+ this.presenter.barcode);
	}

	public void onNext(OrderDetail item) {
		addOrder(item);
	}

	public void addOrder(OrderDetail order) {
		this.orders.add(this.presenter.toOrderInfo(order));
	}
}
