/*
 * One-shot subscriber run after a permission check. It registers the service's scan result
 * receiver once. When the data capture button preference is on and the system-alert permission is
 * granted, it also starts the service's FeedbackPlayer, creating the player if needed. Errors are
 * only logged.
 */
package app.core;

import android.content.IntentFilter;

class PermissionRetryObserver extends SingleSubscriber {
    final BaseScanService scanner;

    PermissionRetryObserver(BaseScanService service) {
        this.scanner = service;
    }

    @Override
    public void onSuccess(Object value) {
        onPermissionChecked((PermissionResultSet) value);
    }

    public void onPermissionChecked(PermissionResultSet perms) {
        unsubscribe();
        // receiverRegistered stops later checks from registering the same receiver twice. The
        // receiver is required no broadcast permission (null) and runs its callbacks on
        // workerHandler's thread.
        if (!scanner.receiverRegistered) {
            scanner.context.registerReceiver(scanner.resultReceiver, new IntentFilter("kam.android.rio.services.barcode.base.SCAN_RECVR")
                , null
                , scanner.workerHandler);
            scanner.receiverRegistered = true;
        }
        // The receiver is registered whatever the permissions are; only the feedback player
        // depends on the preference and on the grant.
        if (DataCapturePrefs.isDataCaptureButtonEnabled()) {
            ScanPermissions scanPerms = new ScanPermissions();
            if (perms.isGranted(new PermissionInfo[]{scanPerms.systemAlertPermission()})) {
                if (scanner.session == null) {
                    scanner.session = new FeedbackPlayer(scanner.context);
                }
                scanner.session.start();
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        unsubscribe();
        scanner.log.error("Failed to check permissions!", error);
    }
}
