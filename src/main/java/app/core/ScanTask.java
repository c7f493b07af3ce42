/*
 * Task that passes a ModeRequest to the service's onScanStarted, unless the service is already in
 * state 1; repeated start requests therefore do nothing.
 */
package app.core;

class ScanTask implements Runnable {
    final BaseScanService scanner;
    final ModeRequest event;

    ScanTask(BaseScanService service, ModeRequest event) {
        this.scanner = service;
        this.event = event;
    }

    @Override
    public void run() {
        if (scanner.state == 1) {
            return;
        }
        scanner.onScanStarted(event);
    }
}
