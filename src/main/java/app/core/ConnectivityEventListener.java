/*
 * Receives connection info and, under the monitor's lock, stores it as interface details keyed by
 * the info's retry count. Then, outside the lock, it asks the monitor to post a status event for
 * that same key.
 */
package app.core;

class ConnectivityEventListener implements ConnectionInfoListener {

	final NetworkMonitor monitor;

	ConnectivityEventListener(NetworkMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void onConnectionInfo(final ConnectionInfo info) {
		synchronized (monitor.lock) {
			monitor.networkState.setInterface(info.getRetryCount(),
				new NetworkStatus.InterfaceInfo(info.getTimeoutMs(), info.getCredentials(), info.getUrl()));
		}

		monitor.broadcastStatus(info.getRetryCount());
	}
};
