/*
 * Turns status changes into lifecycle calls: status 0 starts and status 1 stops every
 * LifecycleListener currently found in PluginRegistry, passing the stored context on start. Other
 * status values do nothing.
 */
package app.core;

import android.content.Context;

import java.util.List;

class LifecycleDispatcher implements ServiceMarker, StatusListener {

	private Context context;

	public LifecycleDispatcher(Context context) {
		this.context = context;
	}

	@Override
	public void onStatusChanged(int status, boolean filledUpAndReadyForOrders) {
		switch (status) {
			case 0:
				startAll();
				break;
			case 1:
				stopAll();
				break;
		}
	}

	void startAll() {
		for (LifecycleListener listener : getListeners()) {
			listener.start(context);
		}
	}

	void stopAll(){
    for (LifecycleListener listener : getListeners()) {
      listener.stop();
    }
  }

	/**
	 * Looked up on each call, so listeners registered after construction are included.
	 */
	private static List<LifecycleListener> getListeners() {
		return PluginRegistry.INSTANCE.getInstances(LifecycleListener.class);
	}
}
