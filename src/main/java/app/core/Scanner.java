/*
 * Client handle for the scanner service that sends named requests through an IExecutor and checks
 * each response. Listener registration is shared by all Scanner instances: two static maps, keyed
 * by listener type, hold each listener's ListenerStub and its registration count, and both are
 * guarded by locking listenerMaps. Adding a listener again reuses its stub and raises the count,
 * while a removal lowers the count and deletes both entries at one. Each add, and each remove of a
 * known listener, sends the stub to the service. A Scanner is parcelled as its executor's binder
 * alone.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public final class Scanner
implements Parcelable {
	private IExecutor executor;
	private boolean closed = false;
	// Per listener type: listener -> registered stub
	private static HashMap listenerMaps = new HashMap();
	// Per listener type: listener -> registration count
	private static HashMap listenerCounts = new HashMap();
	/**
	 * Assigned in the static block, after the listener maps are filled.
	 */
	public static final Parcelable.Creator<Scanner> CREATOR;


	Scanner(Parcel p) {
		this.executor = IExecutor.Stub.asInterface(p.readStrongBinder());
	}


	public Scanner(IExecutor executor) {
		this.executor = executor;
	}


	public final void addListener(ScannerListener listener, Class listenerType) {
		IExecutor stub = null;
		HashMap listenerMap;
		// Lookup and count update run under one lock, so two threads adding the same listener
		// cannot both create a stub.
		synchronized (listenerMaps) {
			listenerMap = (HashMap)listenerMaps.get(listenerType);
			if(listenerMap != null) {
				stub = (IExecutor) listenerMap.get(listener);
				if(stub == null) {
					ListenerStub newStub = new ListenerStub(this, listenerType, listener);
					stub = newStub;
					putListener(listenerType, listener, newStub);
				} else {
					// A null stub tells putListener to increment the existing count rather than
					// store a new stub; for example, a second add of the same listener takes its
					// count from 1 to 2 and sends the same stub again.
					putListener(listenerType, listener, null);
				}
			}
		}

		ScannerMessage  request1 = ScannerRequests.newRequest("scanner.addListener");
		request1.properties.put("listener", stub);
		// The remote call is made outside the lock, so other threads can register listeners while
		// it waits.
		ScannerMessage  response = this.execute(request1);
		ScannerRequests.checkResponse(response);
	}


	public final void removeListener(ScannerListener listener, Class listenerType) {
		HashMap listenerMap;
		IExecutor stub;
		synchronized (listenerMaps) {
			listenerMap = (HashMap)listenerMaps.get(listenerType);
			stub = (IExecutor) listenerMap.get(listener);
			if(stub == null) {
				return;
			}

			HashMap listenerCount = (HashMap)listenerCounts.get(listenerType);
			if(listenerCount != null) {
				int count = ((Integer)listenerCount.get(listener)).intValue();
				// Only the last removal deletes the stub and its count; with a count of 3, two
				// removals leave 1 and the third deletes both entries.
				if(count == 1) {
					listenerMap = (HashMap)listenerMaps.get(listenerType);
					if(listenerMap != null) {
						listenerMap.remove(listener);
						listenerCount.remove(listener);
					}
				} else {
					listenerCount.put(listener, (count - 1));
				}
			}
		}

		ScannerMessage  request1 = ScannerRequests.newRequest("scanner.removeListener");
		request1.properties.put("listener", stub);
		ScannerMessage  response = this.execute(request1);
		ScannerRequests.checkResponse(response);
	}


	public final void setProperties(HashMap properties) {
		HashMap map = new HashMap();
		map.put("values", properties);
		ScannerMessage  request = ScannerRequests.newRequestWithParams("scanner.setProperties", map);
		ScannerMessage  response = this.execute(request);
		ScannerRequests.checkResponse(response);
	}


	public final HashMap getProperties(TreeSet properties) {
		HashMap values = new HashMap();
		HashMap params = new HashMap();
		// The names are sent as an array taken from the TreeSet, so they arrive in sorted order.
		params.put("names", properties.toArray());
		ScannerMessage request = ScannerRequests.newRequestWithParams("scanner.getProperties", params);
		ScannerMessage response = this.execute(request);
		ScannerRequests.checkResponse(response);

		try {
			// The response's name field holds JSON text, and the values are read from its
			// result.values object; a JSON error becomes an unchecked RuntimeException.
			JSONObject json = new JSONObject(response.name);
			json = json.getJSONObject("result").getJSONObject("values");
			Iterator names = json.keys();

			while(names.hasNext()) {
				String name = (String)names.next();
				Object value = json.get(name);
				values.put(name, value);
			}

			return values;
		} catch (JSONException e) {
			throw new RuntimeException("An error occurred while communicating with the scanner service.", e);
		}
	}


	public final ScannerMessage execute(ScannerMessage request) {
		try {
			return this.executor.execute(request);
		} catch (RemoteException e) {
			throw new RuntimeException("An error occurred while communicating with the scanner service.", e);
		}
	}


	public final int describeContents() {
		return 0;
	}


	public final void writeToParcel(Parcel p, int f) {
		// Only the executor's binder is written, and the Parcel constructor reads exactly that
		// back.
		p.writeStrongBinder(this.executor.asBinder());
	}


	// Registers a new stub, or with a null stub raises the count of an existing one
	private static void putListener(Class listenerType, ScannerListener listener, ListenerStub stub) {
		// Callers hold the listenerMaps lock; with a null stub the listener must already have a
		// count, because the stored Integer is unboxed.
		HashMap listenerCount = (HashMap)listenerCounts.get(listenerType);
		if(listenerCount != null) {
			if(stub != null) {
				HashMap listenerMap = (HashMap)listenerMaps.get(listenerType);
				if(listenerMap != null) {
					listenerMap.put(listener, stub);
					listenerCount.put(listener, 1);
				}
			} else {
				int count = ((Integer)listenerCount.get(listener)).intValue();
				listenerCount.put(listener, (count + 1));
			}
		}

	}


	static {
		// Only these two listener types get maps, so a listener of any other type is never
		// recorded.
		listenerMaps.put(ScanListener.class, new HashMap());
		listenerMaps.put(DataListener.class, new HashMap());
		listenerCounts.put(ScanListener.class, new HashMap());
		listenerCounts.put(DataListener.class, new HashMap());
		CREATOR = new ScannerCreator();
	}


	public interface DataListener
	extends ScannerListener {
		void onData(BarcodeEvent event);
	}


	public interface ScanListener
	extends ScannerListener {
		void onError(ScannerEvent event);

		void onDecode(DecodeEvent event);
	}
}
