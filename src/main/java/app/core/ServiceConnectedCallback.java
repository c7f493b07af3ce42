/*
 * Completes Honeywell setup once the service is bound: it stores the executor, runs registerPrefs
 * and only then reports the scanner ready.
 */
package app.core;

public class ServiceConnectedCallback implements BoundExecutor.Callback {
	final HoneywellScanner scanner;
	final BaseScanService.ScannerCallback callback;

	ServiceConnectedCallback(HoneywellScanner scanner, BaseScanService.ScannerCallback callback) {
		this.scanner = scanner;
		this.callback = callback;
	}

	@Override
	public void onReady(BoundExecutor r) {
		scanner.session2 = r;
		scanner.registerPrefs();
		callback.onReady();
	}
}
