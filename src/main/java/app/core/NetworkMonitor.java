/*
 * Single shared monitor that keeps the current network status. initialize must be called once with
 * a context: it subscribes to the event bus, posts the active network info (if any), and registers
 * a listener for connection info from the communication manager. Network info is handled on a
 * background thread, where it is translated into state and medium codes, logged and written into
 * the status under a lock. Each accepted update, and each listener update, posts the affected
 * channel number.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum NetworkMonitor {
	INSTANCE;

	private static final Logger LOG = LoggerFactory.getLogger(NetworkMonitor.class.getName());

	final NetworkStatus networkState = new NetworkStatus();
	/**
	 * Guards compound updates of networkState; ConnectivityEventListener takes it too.
	 */
	final Object lock = new Object();

	private Context context;
	private static final Map<NetworkInfo.State, Integer> stateCodes = Collections.unmodifiableMap(new StateCodeMap());
	private static final Map<Integer, Integer> typeCodes = Collections.unmodifiableMap(new TypeCodeMap());
	/**
	 * Bound to this instance, so connection info updates land in the same status object.
	 */
	private final ConnectionInfoListener listener = new ConnectivityEventListener(this);

	public final NetworkStatus getNetworkState() {
		return networkState;
	}

	public final void initialize(Context aContext) {
		// Only the first call takes effect; later calls, even with a different context, are logged
		// and ignored.
		if (context == null) {
			context = aContext;

			EventBus.getDefault().register(this);
			// The initial state is posted rather than applied directly, so it goes through the
			// same handler as any other posted network info.
			queryInitialState();

			CommunicationManager.INSTANCE.addMessageListener(listener);
		} else LOG.warn("Attempt to reinitialize ignored.");
	}

	@SuppressWarnings("deprecation")
	private void queryInitialState() {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager != null) {
			LOG.debug("WiFi state {}", wifiManager.getWifiState());
		}
		ConnectivityManager cm = (ConnectivityManager)
				context.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm != null) {
			NetworkInfo info = cm.getActiveNetworkInfo();

			if (info != null)
				EventBus.getDefault().post(new NetworkInfoHolder().withNetworkInfo(info));
		}
	}

	/**
	 * The event bus's background-thread naming means this runs off the posting thread.
	 */
	public final void onEventBackgroundThread(NetworkInfoHolder holder) {
		applyNetworkInfo(holder.getNetworkInfo());
	}
	
	private void applyNetworkInfo(final NetworkInfo info) {
		synchronized (lock) {
			// 0 = unknown state
			int stateCode = 0;
			// States missing from the map, such as SUSPENDED, keep code 0.
			if (stateCodes.containsKey(info.getState()))
				stateCode = stateCodes.get(info.getState());

			// 3 = other medium
			int mediumCode = 3;
			// Types missing from the map, such as Bluetooth, count as medium 3.
			if (typeCodes.containsKey(info.getType()))
				mediumCode = typeCodes.get(info.getType());

			final String ipAddress = NetworkDetails.getIpAddress();

			// a disconnect on a medium other than the current one is ignored
			boolean ignore = false;
			// Codes 4 and 5 mean disconnecting and disconnected. The status's state field holds
			// the medium code set below, so a WiFi (1) disconnect while the stored medium is cell
			// (0) is ignored.
			if (stateCode == 4 || stateCode == 5) {
				if (mediumCode != networkState.getState()) {
					ignore = true;
				}
			}

			LOG.info("CM state {}, medium {}({}){}",
				ConnectionStates.getStateName(stateCode),
				MediumNames.getMediumName(mediumCode),
				info.getTypeName(),
				ignore ? " - ignored" : ""
			);

			// 2 = connected
			if (stateCode == 2) {
				// In the connected case, interface addresses and routes are only logged; no state
				// changes here.
				for (Pair2<String, String> ifState : NetworkDetails.getInterfaceAddresses())
					LOG.info("interface: {}  address: {}", ifState.getFirst(), ifState.getSecond());

				List<String> table = NetworkDetails.getRoutingTable();
				if (table.isEmpty())
					LOG.info("Unable to retrieve routing table.");
				else {
					LOG.info("Routing table:");
					for (String entry : table)
						LOG.info("{}", entry);
				}
			}

			// An accepted update replaces channel 1's entry with one whose index is the state
			// code, using the default version and address, and then records the medium, MAC and
			// IP.
			if (!ignore) {
				// channel 1 = network
				networkState.setInterface(1,
					new NetworkStatus.InterfaceInfo(stateCode));
				networkState.setState(mediumCode);
				networkState.setMacAddress(NetworkDetails.getMacAddress());
				networkState.setIpAddress(ipAddress);

				broadcastStatus(1);
			}
		}
	}

	final void broadcastStatus(final int channelId) {
		LOG.debug("broadcasting communication status");
		// The event carries only the channel number, not the status itself.
		EventBus.getDefault().post(new IntValueHolder().withValue(channelId));
	}
}
