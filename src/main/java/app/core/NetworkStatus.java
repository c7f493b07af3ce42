/*
 * Holds network status: a medium code, MAC and IP addresses, and interface details for each
 * channel. Each accessor of the outer class synchronizes on a private lock, and the setters return
 * the instance so calls can be chained. It starts with medium 3, zeroed addresses, and default
 * interface entries for channels 1 and 2.
 */
package app.core;

import android.util.SparseArray;

public class NetworkStatus {
	/**
	 * Despite its name, this holds the medium code (0 cell, 1 WiFi, 2 LAN, 3 other), as written by
	 * NetworkMonitor.
	 */
	private int state;
	private String macAddress;

	private final SparseArray<InterfaceInfo> interfaces;
	private final Object lock = new Object();
	private String ipAddress;

	NetworkStatus() {
		synchronized (lock) {
			state = 3;
			interfaces = new SparseArray<InterfaceInfo>();

			// channels 1 (network) and 2 (cpush)
			interfaces.put(1, new InterfaceInfo());
			interfaces.put(2, new InterfaceInfo());

			ipAddress = "0.0.0.0";
			macAddress = "00:00:00:00:00:00";
		}
	}

	/**
	 * Immutable interface details. The shorter constructors fill in defaults, so InterfaceInfo()
	 * means index 0, protocol 4.0.0 and address 0.0.0.0.
	 */
	public static class InterfaceInfo {
		private final int ifIndex;
		private final ProtocolVersion version;
		private final String address;

		public int getIfIndex() {
			return ifIndex;
		}

		public ProtocolVersion getVersion() {
			return version;
		}

		public String getAddress() {
			return address;
		}

		public InterfaceInfo(int ifIndex, ProtocolVersion version, String address) {
			this.ifIndex = ifIndex;
			this.version = version;
			this.address = address;
		}

		InterfaceInfo(int ifIndex, ProtocolVersion version) {
			this(ifIndex, version, "0.0.0.0");
		}

		InterfaceInfo(int ifIndex) {
			this(ifIndex, new ProtocolVersion());
		}

		InterfaceInfo() {
			this(0);
		}
	}

	/**
	 * Returns null for a channel that was never set.
	 */
	public InterfaceInfo getInterface(int ifIndex) {
		InterfaceInfo iface;
		synchronized (lock) {
			iface = interfaces.get(ifIndex);
		}
		return iface;
	}

	/**
	 * Replaces any existing entry for the channel as a whole rather than merging into it.
	 */
	public NetworkStatus setInterface(int ifIndex, InterfaceInfo iface) {
		synchronized (lock) {
			interfaces.put(ifIndex, iface);
		}
		return this;
	}

	public int getState() {
		int s;
		synchronized (lock) {
			s = state;
		}
		return s;
	}

	public NetworkStatus setState(int stat) {
		synchronized (lock) {
			state = stat;
		}
		return this;
	}

	public NetworkStatus setMacAddress(String mac) {
		synchronized (lock) {
			macAddress = mac;
		}
		return this;
	}

	public NetworkStatus setIpAddress(String ip) {
		synchronized (lock) {
			ipAddress = ip;
		}
		return this;
	}
}
