package app.core;

public interface SelectionPresenter extends NavigationPresenter {

	/**
	 * Dialog handlers receive a ScanRequest as the event; SelectOrderPresenter casts it.
	 */
	void onKeepStatus(final DialogEvent event);

	void onItemSelected(final OrderItem order);

	void onChangeToHandled(final DialogEvent event);

	void onBarcodeScanned(final String remoteNodeId);

	void onKeepHandled(final DialogEvent event);

	void onResetStatus(final DialogEvent event);

	/**
	 * The order list's click hands on the adapter's item (an OrderItem).
	 */
	default void onOrderSelected(Object order) {
		onItemSelected((OrderItem) order);
	}
}
