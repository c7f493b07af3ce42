/*
 * Registers the security plugin with a StorageProvider for the application. It then registers a
 * registration error listener and an authentication error listener, and both forward to the one
 * error handler obtained from StorageProvider.getInstance().
 */
package app.core;

import android.app.Application;

public class SecurityModule implements ServiceMarker {
    public void initialize(Application context) {
        PluginRegistry.INSTANCE.registerPlugin(SecurityComponent.class, new StorageProvider(context));
        this.registerListeners();
    }

    private void registerListeners() {
        SecurityErrorHandler errorHandler = StorageProvider.getInstance().getErrorHandler();
        PluginRegistry.INSTANCE.registerPlugin(RegistrationErrorListener2.class, new RegistrationErrorListener(errorHandler));
        PluginRegistry.INSTANCE.registerPlugin(AuthErrorListener.class, new AuthenticationErrorListener(errorHandler));
    }
}
