/*
 * Registers one PermissionComponentImpl, bound to the given context, in the plugin registry under
 * PermissionComponent.
 */
package app.core;

import android.content.Context;

public class PermissionModule {
    public void registerServices(Context context) {
        PluginRegistry.INSTANCE.registerPlugin(PermissionComponent.class, new PermissionComponentImpl(context));
    }
}
