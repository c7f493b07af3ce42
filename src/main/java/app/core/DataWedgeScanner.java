/*
 * Controls a DataWedge scanner by broadcast. onScanStarted registers DataWedgeReceiver on a
 * background looper and enables the scanner input plugin, onScanStopped unregisters the receiver
 * and disables the plugin, and onFlagChanged starts or stops a soft-triggered scan. Results come
 * back through the receiver, which calls toBarcodeType and postScanResult.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class DataWedgeScanner extends BaseScanService {
	public DataWedgeScanner() {
		super(DataWedgeScanner.class.getName());
	}

	/**
	 * Tracks the receiver registration so that repeated starts do not register it twice and stops
	 * do not unregister an absent receiver.
	 */
	private boolean registered = false;

	@Override
	protected boolean isCameraAvailable() {
		return false;
	}

	@Override
	protected void onFlagChanged(FlagOption hj) {
		super.onFlagChanged(hj);
		Intent intent = new Intent();
		intent.setAction("com.motorolasolutions.emdk.datawedge.api.ACTION_SOFTSCANTRIGGER");

		if (hj.isEnabled()) intent.putExtra("com.motorolasolutions.emdk.datawedge.api.EXTRA_PARAMETER", "START_SCANNING");
		else intent.putExtra("com.motorolasolutions.emdk.datawedge.api.EXTRA_PARAMETER", "STOP_SCANNING");

		context.sendBroadcast(intent);
	}

	@Override
	protected void onScanStarted(ModeRequest kx) {
		super.onScanStarted(kx);
		if (!registered) {
			// Only broadcasts with this action reach the receiver, and onReceive runs on the
			// thread behind the handler that createScanner set up.
			context.registerReceiver(this.scanReceiver,
				new IntentFilter("kam.android.rio.SCAN_RECVR"),
				null,
				handler
			);
			registered = true;
		}

		Intent intent = new Intent();
		intent.setAction("com.motorolasolutions.emdk.datawedge.api.ACTION_SCANNERINPUTPLUGIN");
		intent.putExtra("com.motorolasolutions.emdk.datawedge.api.EXTRA_PARAMETER", "ENABLE_PLUGIN");
		context.sendBroadcast(intent);
	}

	@Override
	protected void onScanStopped(RegistrationStoppedEvent kr) {
		super.onScanStopped(kr);
		if (registered) {
			context.unregisterReceiver(this.scanReceiver);
			registered = false;
		}
		Intent intent = new Intent();
		intent.setAction("com.motorolasolutions.emdk.datawedge.api.ACTION_SCANNERINPUTPLUGIN");
		intent.putExtra("com.motorolasolutions.emdk.datawedge.api.EXTRA_PARAMETER", "DISABLE_PLUGIN");
		context.sendBroadcast(intent);
	}

	private Handler handler;

	@Override
	protected void createScanner(BaseScanService.ScannerCallback callback) {
		HandlerThread handlerThread = new HandlerThread("dataWedgeScanService");
		handlerThread.start();
		Looper looper = handlerThread.getLooper();
		handler = new Handler(looper);
		callback.onReady();
	}

	private final BroadcastReceiver scanReceiver = new DataWedgeReceiver(this);

	/**
	 * Matches exact, case-sensitive names: "CODE39" gives CODE_39, but "Code39" gives UNKNOWN. A
	 * null name would make the switch throw NullPointerException.
	 */
	BarcodeSource toBarcodeType(String barcodeTypeName) {
		BarcodeSource result;
		switch (barcodeTypeName) {
			case "CODE39":
				result = BarcodeSource.CODE_39;
				break;
			case "CODE128":
				result = BarcodeSource.CODE_128;
				break;
			default:
				result = BarcodeSource.UNKNOWN;
		}
		return result;
	}
}
