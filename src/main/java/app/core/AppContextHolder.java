/*
 * Singleton that holds the application Context and a Registrable, and links the Registrable's
 * registration to lifecycle callbacks from CommunicationManager. initialize stores both fields and
 * subscribes this holder, so getContext returns null until it runs. After that, onStop registers
 * the Registrable and onPause unregisters it.
 */
package app.core;

import android.content.Context;

public enum AppContextHolder
        implements LifecycleListener3 {
    INSTANCE;

    private Registrable importer;
    private Context     context;

    private AppContextHolder() {
    }

    public final void initialize(Registrable importer, Context context) {
        this.importer = importer;
        this.context = context;
        CommunicationManager.INSTANCE.addLifecycleListener(this);
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
        this.importer.register();
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPause() {
        this.importer.unregister();
    }
}
