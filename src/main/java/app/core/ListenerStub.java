/*
 * Receives event messages from the scanner service through the binder Stub and turns each one into
 * a call on the app's listener. The method is chosen by the event's class together with the
 * listener type the stub was registered for.
 */
package app.core;

import java.util.EventObject;

final class ListenerStub
extends IExecutor.Stub {
	private Scanner scanner;
	private Class listenerType;
	private ScannerListener listener;


	ListenerStub(Scanner scanner, Class listenerType, ScannerListener listener) {
		this.scanner = scanner;
		this.listenerType = listenerType;
		this.listener = listener;
	}


	/**
	 * A callback delivery is handled exactly like execute; the callback argument is not used.
	 */
	public final void setCallback(ScannerMessage request, IExecutor callback) {
		this.execute(request);
	}


	public final ScannerMessage execute(ScannerMessage request) {
		EventObject event = ScannerRequests.toEvent(this.scanner, request);
		if(event instanceof DecodeEvent && Scanner.ScanListener.class.equals(this.listenerType)) {
			((Scanner.ScanListener)this.listener).onDecode((DecodeEvent)event);
		} else if(event instanceof ScannerEvent && Scanner.ScanListener.class.equals(this.listenerType)) {
			((Scanner.ScanListener)this.listener).onError((ScannerEvent)event);
		} else if(event instanceof BarcodeEvent && Scanner.DataListener.class.equals(this.listenerType)) {
			((Scanner.DataListener)this.listener).onData((BarcodeEvent)event);
		}

		// An event that matches no branch is dropped, and the service always gets a null reply.
		return null;
	}
}
