/*
 * Drives the order selection screen. On restore it loads the orders from the order source in the
 * background, maps each one to a list row with its location, shows them and auto-selects a lone
 * order. A selection is pushed to both the view and the scan processor, and a barcode scan is
 * passed to processScan only once an order is selected. Question answers arrive as ScanRequest
 * events and start the matching processor action, whose callback closes the screen. Load
 * subscriptions are collected so that onDestroy can cancel them.
 */
package app.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.core.Observable;
import app.core.Subscriber;
import app.core.OperatorSubscribeOn;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeLift;
import app.core.OperatorObserveOn;
import app.core.RxRingBuffer;
import app.core.ScalarSynchronousObservable;
import app.core.CompositeSubscription;
import rx.Scheduler;

public class SelectOrderPresenter extends BasePresenter4<SelectionView> implements SelectionPresenter {

	/**
	 * Processor that receives selections, scans and the status actions chosen in the dialogs.
	 */
	private final ScanProcessCallbacks scanner;
	final OrderSource2 orderSource;
	/**
	 * The last row picked by the user or by the auto-select; it is null until then, which blocks
	 * barcode handling.
	 */
	private OrderItem selected;

	/**
	 * Holds the load subscription; clearing it in onDestroy unsubscribes a load that is still
	 * running, so it cannot deliver to a destroyed view.
	 */
	private final CompositeSubscription disposables = new CompositeSubscription();


	SelectOrderPresenter(final SelectionView activityView,
	                     final SubscribeSchedulerProvider subscribeProvider, final ObserveSchedulerProvider observeProvider,
	                     final OrderSource2 orderSource, final ScanProcessCallbacks callbacks) {
		super(SelectOrderPresenter.class.getName(), activityView);
		subscribeSchedulerProvider = subscribeProvider;
		observeSchedulerProvider = observeProvider;
		this.orderSource = orderSource;
		this.scanner = callbacks;
	}

	// Lifecycle Methods
	@Override
	public void onRestoreState(Bundle savedInstanceState) {
		super.onRestoreState(savedInstanceState);
		// Orders are loaded from the restore step, so the list fills only after state has been
		// restored.
		loadOrders();
	}

	@Override
	public void onDestroy() {
		disposables.clear();
		super.onDestroy();
	}

	@Override
	public void onItemSelected(final OrderItem stop) {
		setSelected(stop);
	}

	@Override
	public void onBarcodeScanned(final String barcode) {
		if (getSelected() != null) {
			// Passes notify false and isBusy true, so processScan rejects the scan only when its
			// stored selection is missing.
			scanner.processScan(false, true, barcode, new ScanResultListener(this, barcode));
		}
	}

	final OrderItem buildOrderView(MediaItem order, MeasurementSpec location) {
		final OrderSummaryLoader loader = new OrderSummaryLoader();
		// Feature entries tagged "DISPLAY" for this order become the row's sorted options below.
		final List<LabelEntry> entries = loader.loadFeatures(order.getRowId(), "DISPLAY");

		final SummaryBuilder builder = new SummaryBuilder();
		SummaryBuilder.Summary summary = builder.summaryFor(order);

		// Without a location the latitude and longitude stay null; otherwise the latitude takes
		// the location's max value and the longitude its min value.
		final OrderItem stopView = new OrderItem()
				.setId(order.getRowId())
				.setLabel(order.getPath())
				.setPrice(summary.getDiscount())
				.setEnabled(true)
				.setWeight(order.getRatio())
				.setTotal(summary.total())
				.setTitle(order.getDisplayName())
				.setType(order.getRetries())
				.setIcon(order.getThumbnail())
				.setLeadingIcon(order.getBanner())
				.setBadge(order.getPoster())
				.setTrailingIcon(order.getIcon())
				.setDetails(new Address()
						.setPostalCode(order.getSummary())
						.setContactName(order.getGroupKey())
						.setCode(order.getSourceUrl())
						.setCity(order.getBackdrop())
						.setStreet(order.getCoverUrl())
						.setNote(order.getLyrics())
						.setPhone(order.getSortName())
						.setLatitude(location == null ? null : location.getMaxValue())
						.setLongitude(location == null ? null : location.getMinValue()))
				.setOptions(ItemMapper5.buildSortedItems(
						DataProviderLocator.Instance.getProvider().getSettings(), entries))
				.setCode(order.getSeason());

		return stopView;
	}

	private void loadOrders() {
		// Each emitted order becomes a row through OrderDetailMapper, which also fetches the
		// order's location.
		final Observable orders = Observable.create(new OnSubscribeMap(orderSource.getOrders(), new OrderDetailMapper(this)));
		// Deliver results on the observe scheduler
		final Scheduler observeScheduler = observeSchedulerProvider.getScheduler();
		final int bufferSize = RxRingBuffer.SIZE;
		final Observable observed;
		// A scalar source is rescheduled directly; any other source is lifted with an observe-on
		// operator that buffers up to RxRingBuffer.SIZE items.
		if (orders instanceof ScalarSynchronousObservable) {
			observed = ((ScalarSynchronousObservable) orders).scalarScheduleOn(observeScheduler);
		} else {
			observed = Observable.create(new OnSubscribeLift(orders.onSubscribe, new OperatorObserveOn<>(observeScheduler, bufferSize)));
		}
		// Run the loading on the subscribe scheduler
		final Scheduler subscribeScheduler = subscribeSchedulerProvider.getScheduler();
		// The same shortcut applies to subscribe-on, so the load runs on the subscribe scheduler
		// and the results arrive on the observe scheduler.
		final Observable subscribed = observed instanceof ScalarSynchronousObservable
				? ((ScalarSynchronousObservable) observed).scalarScheduleOn(subscribeScheduler)
				: Observable.create(new OperatorSubscribeOn(observed, subscribeScheduler));
		// The subscription goes into disposables, so onDestroy can cancel it.
		disposables.add(Observable.subscribe(new OrderLoadObserver(), subscribed));
	}

	private OrderItem getSelected() {
		return selected;
	}

	private void setSelected(final OrderItem selected) {
		// selected must be non-null, since its id is read for both the view and the processor; the
		// processor's copy is what processScan checks.
		this.selected = selected;
		view.selectOrder(selected.getId());
		scanner.selectOrder(selected.getId());
	}

	@Override
	public void onChangeToHandled(final DialogEvent event) {
		final ScanRequest request = (ScanRequest) event;
		// Each handler assumes the event is the ScanRequest built by ScanResultListener; any other
		// DialogEvent throws ClassCastException.
		scanner.changeToHandled(request.order.getBookingId(), request.barcode, new CloseOnHandled(this));
	}

	@Override
	public void onResetStatus(final DialogEvent event) {
		final ScanRequest request = (ScanRequest) event;
		scanner.resetStatus(request.order.getBookingId(), request.barcode, new CloseOnHold(this));
	}

	@Override
	public void onKeepHandled(final DialogEvent event) {
		final ScanRequest request = (ScanRequest) event;
		scanner.keepHandled(request.order.getBookingId().longValue(), request.barcode, new CloseOnResult(this));
	}

	@Override
	public void onKeepStatus(final DialogEvent event) {
		final ScanRequest request = (ScanRequest) event;
		scanner.keepStatus(request.order.getBookingId().longValue(), request.barcode, new CloseOnReset(this));
	}


	/**
	 * Inner Classes
	 */

	class ScanRequest implements DialogEvent {

		/**
		 * ScanResultListener passes null for the stop and the package state, and the handlers read
		 * only the order and the barcode.
		 */
		private final Stop stop;
		private final String barcode;
		private final Reservation order;
		private final Subscription3 packageState;

		public ScanRequest(Stop stop, String barcode, Reservation order, Subscription3 packageState) {
			this.stop = stop;
			this.barcode = barcode;
			this.order = order;
			this.packageState = packageState;
		}
	}

	class OrderLoadObserver extends Subscriber<OrderItem> {

		/**
		 * Rows are collected here and shown once on completion, not item by item.
		 */
		final List<OrderItem> orders = new ArrayList<>();

		private OrderLoadObserver() {
		}

		@Override
		public void onCompleted() {
			// Auto-select runs before showOrders, so the view's selection is set before its list
			// is filled.
			if (orders.size() == 1) {  // Autoselect if there is only one Order
				setSelected(orders.get(0));
			}
			view.showOrders(orders);
		}

		@Override
		public void onError(final Throwable throwable) {
			// A failed load is only logged; showOrders is not called, so the list stays as it was.
			logger.error("Error loading orders", throwable);
		}

		@Override
		public void onNext(final OrderItem order) {
			orders.add(order);
		}
	}
}
