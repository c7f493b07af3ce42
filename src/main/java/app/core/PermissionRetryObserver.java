package app.core;

import android.content.IntentFilter;

class PermissionRetryObserver extends SingleSubscriber {
    final BaseScanService scanner;

    PermissionRetryObserver(BaseScanService service) {
        this.scanner = service;
    }

    @Override
    public void a(Object value) {
        onPermissionChecked((PermissionResultSet) value);
    }

    public void onPermissionChecked(PermissionResultSet perms) {
        a();
        if (!scanner.receiverRegistered) {
            scanner.context.registerReceiver(scanner.resultReceiver, new IntentFilter("kam.android.rio.services.barcode.base.SCAN_RECVR")
                , null
                , scanner.workerHandler);
            scanner.receiverRegistered = true;
        }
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
    public void e(Throwable error) {
        a();
        scanner.log.error("Failed to check permissions!", error);
    }
}
