package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Loads order details for the scanned ids and returns the chosen order to the calling activity.
 */
public class OrderSelectionPresenter extends BasePresenter4<ScannedItemSelectionActivity> {
	final OrderDetailLoader orderService;
	final String barcode;
	private final long[] ids;
	Subscription2 subscription;
	public OrderSelectionPresenter(ScannedItemSelectionActivity view, Bundle bundle,
			OrderDetailLoader orderLoader,
			SubscribeSchedulerProvider subscribeSchedulerProvider,
			ObserveSchedulerProvider observeSchedulerProvider) {
		super(OrderSelectionPresenter.class.getName(), view);
		this.orderService = orderLoader;
		this.subscribeSchedulerProvider = subscribeSchedulerProvider;
		this.observeSchedulerProvider = observeSchedulerProvider;
		// The bundle must hold "barcode" and a long array under "ids".
		this.barcode = bundle.getString("barcode");
		this.ids = bundle.getLongArray("ids");
	}
	@Override
	public void onStop() {
		super.onStop();
		// The barcode is pushed to the view before loading starts, so it is visible while the
		// orders are still arriving.
		this.view.setBarcode(this.barcode);
		// Loading runs on the subscribe scheduler and items arrive on the observe scheduler;
		// onDestroy (the screen's stop) uses the kept subscription to cancel it.
		this.subscription = this.orderService.loadOrderDetails(PrimitiveListUtils.toLongList(this.ids)).subscribeOn(this.subscribeSchedulerProvider.getScheduler())
				.observeOn(this.observeSchedulerProvider.getScheduler())
				.subscribe(new OrderInfoSubscriber(this));
	}
	@Override
	public void onDestroy() {
		// The subscription is null if the screen stops before it started.
		if(this.subscription != null) {
			this.subscription.unsubscribe();
		}
		super.onDestroy();
	}

	public void onOrderSelected(ScannedItem info) {
		this.logger.info("Order {}/{} selected.", info.getId(), info.getDescription());
		Intent data = new Intent();
		data.putExtra("id", info.getId());
		data.putExtra("barcode", this.barcode);
		// The result carries the order id under "id" and the barcode.
		this.view.setResult(Activity.RESULT_OK, data);
		this.view.finish();
	}

	ScannedItem toOrderInfo(OrderDetail detail) {
		// Combines order, fulfillment, container and item data into one row. The item code becomes
		// the row's icon key.
		return new ScannedItem()
				.setId(detail.getOrder().getId())
				.setStatus(detail.getOrder().getRetries())
				.setDescription(detail.getOrder().getDescription())
				.setItemCode(detail.getFulfillment().getItemCode())
				.setContainerName(detail.getContainer().getName())
				.setIconKey(detail.getItem().getCode())
				.setStatusCode(detail.getItem().getPassengers());
	}
}
