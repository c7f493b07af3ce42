/*
 * Task that passes a RegistrationStoppedEvent to the service's onScanStopped, and does nothing
 * while the service state is 0.
 */
package app.core;

class ScanRunnable implements Runnable {
    final BaseScanService scanner;
    final RegistrationStoppedEvent event;

    ScanRunnable(BaseScanService service, RegistrationStoppedEvent event) {
        this.scanner = service;
        this.event = event;
    }

    @Override
    public void run() {
        if (scanner.state == 0) {
            return;
        }
        scanner.onScanStopped(event);
    }
}
