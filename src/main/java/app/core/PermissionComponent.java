/*
 * Service interface that hands out the two permission flow objects.
 */
package app.core;

public interface PermissionComponent extends ServiceMarker {
    OverlayPermissionDialog getPermissionManager();
    NotificationPermissionHandler getPermissionCache();
}
