/*
 * Routes dispatcher requests to a ScanProcessor. A scan goes to processScan with a listener that
 * forwards to the item actions, and each status request maps to one processor action whose
 * callback forwards to the item callback. The busy flag is static, so every controller shares it,
 * and processScan reports an error unless the flag is set. Both start and stop clear the
 * processor's selected order and the busy flag.
 */
package app.core;

public class ScanController2 implements ServiceMarker, ActionDispatcher, LifecycleListener2 {

	private final ScanProcessor processor;
	private static boolean busy = false;

	public ScanController2(final DataStore2 store) {
		processor = new ScanProcessor(store);
	}

	@Override
	public void requestNotify(final String barcode, final ActionDispatcher.ItemActions itemActions) {
		// Passes notify as true, so a scan ends in onError whenever more than one order is found.
		processor.processScan(true, isBusy(), barcode, new ScanDialogCallback(this, itemActions, barcode));
	}

	@Override
	public void requestDeliver(final long orderId, final String barcode, final ActionDispatcher.ItemCallback itemCallback) {
		processor.keepStatus(orderId, barcode, new CallbackForwarder(this, itemCallback));
	}

	@Override
	public void requestSwap(final long orderId, final String barcode, final ActionDispatcher.ItemCallback itemCallback) {
		processor.resetStatus(orderId, barcode, new ResetCallback(this, itemCallback));
	}

	@Override
	public void requestCheckIn(final long orderId, final String barcode, final ActionDispatcher.ItemCallback itemCallback) {
		processor.keepHandled(orderId, barcode, new ReplayCallback(this, itemCallback));
	}

	@Override
	public void requestCancel(final long orderId, final String barcode, final ActionDispatcher.ItemCallback itemCallback) {
		processor.changeToHandled(orderId, barcode, new HandledCallback(this, itemCallback));
	}

	@Override
	public void setLoading(final boolean busy) {
		ScanController2.busy = busy;
	}

	public boolean isBusy() {
		return busy;
	}


	@Override
	public void start() {
		processor.selectOrder(null);
		setLoading(false);
	}

	@Override
	public void stop() {
		processor.selectOrder(null);
		setLoading(false);
	}
}
