package app.core;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Answers permission requests one after another. A request whose permissions are all granted is
 * answered at once; any other waits in the queue until a PermissionActivity attaches, which asks the
 * user. Subclasses decide how that screen is brought up (onDenied) and what happens once the queue
 * is empty (onQueueEmpty).
 */
public abstract class PermissionFlow implements PermissionRequestListener {
    private static final int REQUEST_CODE = 1;

    protected final Context context;
    protected final PermissionHelper helper;
    protected PermissionActivity ui;
    private final LinkedList<PermissionRequest> queue = new LinkedList<>();
    private PermissionRequest asked;

    protected PermissionFlow(Context context, PermissionHelper helper) {
        this.context = context;
        this.helper = helper;
    }

    /**
     * A request waits and no screen is there to ask the user.
     */
    protected abstract void onDenied();

    protected abstract void onQueueEmpty();

    /**
     * Called by PermissionRequest.request().
     */
    @Override
    public void onRequestFinished(PermissionRequest request) {
        if (missing(request).isEmpty()) {
            request.getCallback().onResult(new PermissionResultSet());
            return;
        }
        queue.add(request);
        // a request queued behind another is asked for once the one before it is answered
        if (queue.size() == 1) {
            if (ui != null) {
                askNext();
            } else {
                onDenied();
            }
        }
    }

    /**
     * Called by PermissionRequest.cancel(): the request is dropped unanswered.
     */
    @Override
    public void onRequestStarted(PermissionRequest request) {
        queue.remove(request);
        if (queue.isEmpty()) {
            onQueueEmpty();
        }
    }

    public void attach(PermissionActivity activity) {
        this.ui = activity;
        askNext();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE && !queue.isEmpty()) {
            if (queue.peek() == asked) {
                answerCurrent();
            } else {
                askNext();
            }
        }
    }

    private void askNext() {
        if (queue.isEmpty()) {
            onQueueEmpty();
            return;
        }
        asked = queue.peek();
        final List<String> names = new ArrayList<>();
        StringBuilder rationale = new StringBuilder();
        for (PermissionInfo permission : missing(queue.peek())) {
            String name = permission.getPermissionName();
            if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(name)) {
                // drawing over other apps is allowed in the system settings, not in a dialog
                ui.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName())));
                continue;
            }
            names.add(name);
            if (helper.shouldShowRationale(ui, name)) {
                rationale.append(context.getString(permission.getRationaleRes())).append('\n');
            }
        }
        if (names.isEmpty()) {
            answerCurrent();
        } else if (rationale.length() == 0) {
            helper.requestPermissions(ui, names.toArray(new String[0]), REQUEST_CODE);
        } else {
            new AlertDialog.Builder(ui)
                .setMessage(rationale.toString().trim())
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        helper.requestPermissions(ui, names.toArray(new String[0]), REQUEST_CODE);
                    }
                })
                .show();
        }
    }

    /**
     * Hands the current request its result, then asks for the next one.
     */
    private void answerCurrent() {
        PermissionRequest request = queue.poll();
        PermissionResultSet result = new PermissionResultSet();
        for (PermissionInfo permission : request.getPermissions()) {
            if (isGranted(permission)) {
                result.addListener(new PermissionHolderBuilder().setPermission(permission));
            } else {
                boolean permanently = !helper.shouldShowRationale(ui, permission.getPermissionName());
                result.addResult(new PermissionDeniedResult().setPermission(permission).setPermanentlyDenied(permanently));
                if (permanently && ui != null) {
                    Toast.makeText(ui, permission.getDenyRes(), Toast.LENGTH_LONG).show();
                }
            }
        }
        request.getCallback().onResult(result);
        askNext();
    }

    private List<PermissionInfo> missing(PermissionRequest request) {
        List<PermissionInfo> missing = new ArrayList<>();
        for (PermissionInfo permission : request.getPermissions()) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private boolean isGranted(PermissionInfo permission) {
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission.getPermissionName())) {
            return helper.canDrawOverlays(context);
        }
        return helper.hasPermission(context, permission.getPermissionName()) == PackageManager.PERMISSION_GRANTED;
    }
}
