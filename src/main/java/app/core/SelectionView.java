/*
 * View side of order selection: confirmation questions that carry a dialog event, a waiting toast,
 * the order list with its selected row, and finishing the screen.
 */
package app.core;

import java.util.List;

public interface SelectionView extends ActivityView {

	/**
	 * The event passed in is handed back to the presenter with the user's answer, so it must keep
	 * the order and barcode it was built with.
	 */
	void showChangeToHandledDialog(final Integer itemIcon, final String status, final String substatus, final String newStatus, final DialogEvent event);

	void showWaitingToast();

	void showResetDialog(final Integer itemIcon, final String status, final String substatus, final DialogEvent event);

	void selectOrder(final long orderId);

	void showOrders(final List<OrderItem> orders);

	@Override
	void finish();
}
