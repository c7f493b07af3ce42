/*
 * One-shot subscriber for a permission check. When both the system-alert and camera permissions
 * are granted, it starts the service's ScanNotifier, creating it on first use; errors are only
 * logged.
 */
package app.core;

class PermissionChecker extends SingleSubscriber {
    final BaseScanService scanner;

    PermissionChecker(BaseScanService service) {
        this.scanner = service;
    }

    @Override
    public void onSuccess(Object value) {
        // The result arrives as a plain Object and must be a PermissionResultSet, otherwise the
        // cast throws ClassCastException.
        handlePermissions((PermissionResultSet) value);
    }

    public void handlePermissions(PermissionResultSet perms) {
        // Unsubscribing first ends the subscription whether or not the permissions turn out to be
        // granted.
        unsubscribe();
        ScanPermissions scanPerms = new ScanPermissions();
        if (perms.isGranted(scanPerms.systemAlertPermission(), scanPerms.cameraPermission())) {
            // An existing notifier is reused, so repeated grants never create a second one, but
            // start is still called every time.
            if (scanner.scanner == null) {
                scanner.scanner = new ScanNotifier(scanner.context, true);
                scanner.scanner.setService(this.scanner);
            }
            scanner.scanner.start();
        }
    }

    @Override
    public void onError(Throwable error) {
        unsubscribe();
        scanner.log.error("Failed to check permissions!", error);
    }
}
