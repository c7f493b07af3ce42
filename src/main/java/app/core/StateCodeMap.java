package app.core;

import android.net.NetworkInfo;

import java.util.HashMap;

/**
 * States absent here, such as SUSPENDED, fall back to 0 in NetworkMonitor.
 */
final class StateCodeMap extends HashMap<NetworkInfo.State, Integer> {

	// values are the connection state codes named in ConnectionStateNames
	StateCodeMap() {
		put(NetworkInfo.State.UNKNOWN, 0);
		put(NetworkInfo.State.DISCONNECTED, 5);
		put(NetworkInfo.State.CONNECTING, 1);
		put(NetworkInfo.State.CONNECTED, 2);
		put(NetworkInfo.State.DISCONNECTING, 4);
	}
}
