/*
 * Singleton that holds the Context and a Registrable and ties that Registrable to
 * CommunicationManager lifecycle events: onStop registers it and onPause unregisters it. init must
 * run first, since both callbacks and getContext use the values it stores.
 */
package app.core;

import android.content.Context;

public enum ServiceRegistry implements LifecycleListener3 {
    Instance;

    private Registrable listener;
    private Context context;

    public final void init(Registrable listener, Context context) {
        this.listener = listener;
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
        this.listener.register();
    }

    @Override
    public final void onPause() {
        this.listener.unregister();
    }

    @Override
    public final void onResume() {
    }
}
