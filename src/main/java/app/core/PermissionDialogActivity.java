/*
 * Permission screen whose flow is the shared permission manager from the PermissionComponentImpl
 * singleton.
 */
package app.core;

public final class PermissionDialogActivity extends PermissionActivity {
    @Override
    protected final PermissionFlow createFlow() {
        return PermissionComponentImpl
                .getInstance()
                .getPermissionManager();
    }
}
