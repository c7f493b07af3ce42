/*
 * Handles PermissionFlow's outcomes: on denial it opens PermissionDialogActivity, and when the
 * queue empties it finishes and drops the current ui.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

public class OverlayPermissionDialog extends PermissionFlow {
    public OverlayPermissionDialog(Context context, PermissionHelper helper) {
        super(context, helper);
    }

    @Override
    protected void onDenied() {
        Intent intent = new Intent(context, PermissionDialogActivity.class);
        // Android requires NEW_TASK to start an activity from a context that is not itself an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onQueueEmpty() {
        if (ui != null) {
            ui.finish();
            ui = null;
        }
    }
}
