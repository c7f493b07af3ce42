/*
 * Drives a Bluebird barcode engine purely through broadcast intents. createScanner starts a
 * background looper, and onScanStarted registers ScanReceiver on that looper and sends
 * BARCODE_OPEN. onFlagChanged presses or releases the soft trigger, and onScanStopped unregisters
 * the receiver and sends BARCODE_CLOSE. The handle and opened fields carry state between these
 * calls, and createScanner has to run first so that handler exists when the receiver is
 * registered.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class BluebirdScanner2 extends BaseScanService {
	public BluebirdScanner2() {
		super(BluebirdScanner2.class.getName());
	}

	private Handler handler;
	String			deviceLabel;

	final String statusNames[] = {"STATUS_CLOSE", "STATUS_OPEN", "STATUS_TRIGGER_ON"};

	/**
	 * Starts at -1 and is sent as EXTRA_HANDLE with close and trigger requests; the first open
	 * leaves it out because opened is still false.
	 */
	int     handle    = -1;
	int     scanCount = 0;
	private boolean opened           = false;
	private boolean receiverRegistered2 = false;

	private final BroadcastReceiver scanReceiver = new ScanReceiver(this);

	@Override
	protected void onScanStarted(ModeRequest kx) {
		super.onScanStarted(kx);
		// The flag stops repeated starts from registering the receiver twice, and onScanStopped
		// checks it before unregistering.
		if(!receiverRegistered2){
			IntentFilter filter = new IntentFilter();
			filter.addAction( "kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_DECODING_DATA" );
			filter.addAction( "kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_REQUEST_SUCCESS" );
			filter.addAction( "kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_REQUEST_FAILED" );
			filter.addAction( "kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_PARAMETER" );
			filter.addAction( "kr.co.bluebird.android.action.BARCODE_CALLBACK_GET_STATUS" );

			// Passing handler makes Android run onReceive on the background looper; with a null
			// handler, delivery would happen on the main thread instead.
			context.registerReceiver(scanReceiver, filter, null, handler);
			receiverRegistered2 = true;
		}

		scanCount = 0;

		Intent intent = new Intent();
		intent.setAction("kr.co.bluebird.android.bbapi.action.BARCODE_OPEN");
		if (opened) {
			intent.putExtra("EXTRA_HANDLE", handle);
		}
		// Each request kind carries its own EXTRA_INT_DATA3 value: 100 for open, 200 for close,
		// 400 for trigger on and 500 for trigger off.
		intent.putExtra("EXTRA_INT_DATA3", 100);
		context.sendBroadcast(intent);
		opened = true;
		log.debug("BARCODE_OPEN");
	}

	@Override
	protected void onScanStopped(RegistrationStoppedEvent kr) {
		super.onScanStopped(kr);
		if(receiverRegistered2) {
			context.unregisterReceiver(scanReceiver);
			receiverRegistered2 = false;
		}

		// BARCODE_CLOSE is sent even when no receiver was registered, and resetting opened means
		// the next open goes out without a handle.
		Intent intent = new Intent();
		intent.setAction("kr.co.bluebird.android.bbapi.action.BARCODE_CLOSE");
		intent.putExtra("EXTRA_HANDLE", handle);
		intent.putExtra("EXTRA_INT_DATA3", 200);
		context.sendBroadcast(intent);
		opened = false;
		log.debug("BARCODE_CLOSE");
	}

	@Override
	protected boolean isCameraAvailable() {
		return false;
	}

	@Override
	protected void onFlagChanged(FlagOption hj) {
		super.onFlagChanged(hj);
		Intent intent = new Intent();

		// EXTRA_INT_DATA2 is 1 to press the trigger and 0 to release it; both branches send the
		// current handle.
		if (hj.isEnabled()) {
			intent.setAction("kr.co.bluebird.android.bbapi.action.BARCODE_SET_TRIGGER");
			intent.putExtra("EXTRA_HANDLE", handle);
			intent.putExtra("EXTRA_INT_DATA2", 1);
			intent.putExtra("EXTRA_INT_DATA3", 400);
			context.sendBroadcast(intent);
			log.debug("SET_TRIGGER : ON");

		} else {
			intent.setAction("kr.co.bluebird.android.bbapi.action.BARCODE_SET_TRIGGER");
			intent.putExtra("EXTRA_HANDLE", handle);
			intent.putExtra("EXTRA_INT_DATA2", 0);
			intent.putExtra("EXTRA_INT_DATA3", 500);
			context.sendBroadcast(intent);
			log.debug("SET_TRIGGER : OFF");
		}
	}

	@Override
	protected void createScanner(BaseScanService.ScannerCallback callback) {
		HandlerThread handlerThread = new HandlerThread("bluebirdScanService");

		handlerThread.start();

		Looper looper = handlerThread.getLooper();

		handler = new Handler(looper);

		callback.onReady();
	}
}
