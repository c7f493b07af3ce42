/*
 * Receives the binding result for the scanner service, wraps the returned binder as an IExecutor
 * inside a BoundExecutor, and hands that to the callback once connected.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnector
implements ServiceConnection {
	
   private Context context;
   private ServiceConnectedCallback callback;


   public ServiceConnector(Context parent, ServiceConnectedCallback callback) {
      this.context = parent;
      this.callback = callback;
   }


   public final void onServiceDisconnected(ComponentName name) {}


   public final void onServiceConnected(ComponentName name, IBinder service) {
      IExecutor executor = IExecutor.Stub.asInterface(service);
      // Passing itself lets the BoundExecutor unbind this same connection when it is finalized.
      BoundExecutor exec = new BoundExecutor(this.context, this, executor);
      this.callback.onReady(exec);
   }
}
