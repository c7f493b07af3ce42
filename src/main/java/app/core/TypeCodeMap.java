/*
 * Translates Android connectivity network types to medium codes: every listed mobile variant maps
 * to cell (0), WiFi to 1 and Ethernet to 2. Types not listed are absent from the map, and
 * NetworkMonitor then treats them as medium 3.
 */
package app.core;

import android.net.ConnectivityManager;

import java.util.HashMap;

final class TypeCodeMap extends HashMap<Integer, Integer> {

	// values are medium codes: 0 cell, 1 WiFi, 2 LAN
	TypeCodeMap() {
		put(ConnectivityManager.TYPE_MOBILE, 0);
		put(ConnectivityManager.TYPE_MOBILE_DUN, 0);
		put(ConnectivityManager.TYPE_MOBILE_HIPRI, 0);
		put(ConnectivityManager.TYPE_MOBILE_MMS, 0);
		put(ConnectivityManager.TYPE_MOBILE_SUPL, 0);

		put(ConnectivityManager.TYPE_WIFI, 1);

		put(ConnectivityManager.TYPE_ETHERNET, 2);
	}
}
