/*
 * Forwards the scanner's ready callback to the owning service's handleReady.
 */
package app.core;

class ScanCallbackAdapter implements BaseScanService.ScannerCallback {
    final BaseScanService scanner;

    ScanCallbackAdapter(BaseScanService baseScanService) {
        this.scanner = baseScanService;
    }

    @Override
    public void onReady() {
        scanner.handleReady();
    }
}
