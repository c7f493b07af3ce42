/*
 * Holds a context and creates the two permission flow objects lazily on first access, then returns
 * the same instances on later calls; each gets its own PermissionHelper.
 */
package app.core;

import android.content.Context;

public class PermissionComponentImpl implements PermissionComponent {
    private final Context context;
    private NotificationPermissionHandler cache;
    private OverlayPermissionDialog manager;

    PermissionComponentImpl(Context context) {
        super();
        this.context = context;
    }

    /**
     * Returns the instance registered under PermissionComponent, such as the one
     * PermissionModule.registerServices adds.
     */
    public static PermissionComponent getInstance() {
        return PluginRegistry.INSTANCE.getPlugin(PermissionComponent.class);
    }

    @Override
    public OverlayPermissionDialog getPermissionManager() {
        if (this.manager == null) {
            // The context stored at construction is shared by both objects.
            this.manager = new OverlayPermissionDialog(this.context, new PermissionHelper());
        }
        return this.manager;
    }

    @Override
    public NotificationPermissionHandler getPermissionCache() {
        if (this.cache == null) {
            this.cache = new NotificationPermissionHandler(this.context, new PermissionHelper());
        }
        return this.cache;
    }
}
