/*
 * Permission screen opened from the notification, driving the singleton component's permission
 * cache flow.
 */
package app.core;

public final class PermissionNotificationActivity extends PermissionActivity {
    @Override
    protected final PermissionFlow createFlow() {
        return PermissionComponentImpl.getInstance().getPermissionCache();
    }
}
