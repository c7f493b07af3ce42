/*
 * Runs an M3 scanner through broadcasts. createScanner starts a background looper. onScanStarted
 * registers ScanResultReceiver on that looper and schedules GuardedTask every two seconds on a
 * single-thread executor. onFlagChanged sends button down or button up, and onScanStopped cancels
 * the task, unregisters the receiver and sends a power-off broadcast. The receiver turns each
 * result broadcast into a ScanEvent through parseBarcodeType.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class M3Scanner extends BaseScanService {

	/**
	 * Its single thread runs scheduled tasks one at a time.
	 */
	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

	private boolean registered;
	private Handler handler;
	/**
	 * Holds the future of the latest schedule so onScanStopped can cancel it; it is null until the
	 * first start, so a stop must follow a start.
	 */
	ScheduledFuture<?> refreshTask;

	@Override
	public void initialize(Context ctx) {
		super.initialize(ctx);
		// Reads the inherited context, so this line has to come after super.initialize.
		log.info("M3 scanner service started (package name: {})", context.getPackageName());
	}

	M3Scanner() {
		super(M3Scanner.class.getName());
	}

	@Override
	protected void createScanner(BaseScanService.ScannerCallback callback) {
		HandlerThread handlerThread = new HandlerThread("scanEmulScanService");
		handlerThread.start();
		Looper looper = handlerThread.getLooper();
		handler = new Handler(looper);
		callback.onReady();
	}

	private BroadcastReceiver scanReceiver = new M3Scanner.ScanResultReceiver();

	@Override
	protected void onScanStarted(ModeRequest kx) {
		super.onScanStarted(kx);

		if (!registered) {
			context.registerReceiver(this.scanReceiver,
				new IntentFilter("com.android.server.scannerservice.broadcast"),
				null,
				handler
			);
			registered = true;
		}

		// An initial delay of 0 runs the first GuardedTask at once, then again every 2 seconds
		// until it is cancelled.
		refreshTask = executor.scheduleAtFixedRate(new GuardedTask(this), 0, 2, TimeUnit.SECONDS);
	}

	/**
	 * Sends an ordered broadcast with scanneronoff 1 and this app's package name; the stop path
	 * sends 0 without a package name.
	 */
	final void sendPowerOn() {
		Intent intent = new Intent("com.android.server.scannerservice.m3onoff", null);
		intent.putExtra("scanneronoff", 1);
		intent.putExtra("package_name", context.getPackageName());
		context.sendOrderedBroadcast(intent, null);
	}

	@Override
	protected void onScanStopped(RegistrationStoppedEvent kr) {

		// cancel(true) may interrupt a run in progress, and it happens before the receiver is
		// removed and power-off is sent.
		refreshTask.cancel(true);

		super.onScanStopped(kr);
		if (registered) {
			context.unregisterReceiver(this.scanReceiver);
			registered = false;
		}
		Intent intent = new Intent("com.android.server.scannerservice.m3onoff", null);
		intent.putExtra("scanneronoff", 0);
		context.sendOrderedBroadcast(intent, null);
	}

	@Override
	protected boolean isCameraAvailable() {
		return false;
	}

	@Override
	protected void onFlagChanged(FlagOption hj) {
		super.onFlagChanged(hj);
		Intent intent = hj.isEnabled()
			? new Intent("android.intent.action.M3SCANNER_BUTTON_DOWN", null)
			: new Intent("android.intent.action.M3SCANNER_BUTTON_UP", null);
		context.sendOrderedBroadcast(intent, null);
	}

	class ScanResultReceiver extends BroadcastReceiver {
		private ScanResultReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			log.trace("Received scan result.");
			// requireNonNull throws if the intent has no action. Results without m3scannerdata are
			// dropped, while a result with a missing type is still posted as UNKNOWN.
			if (Objects.requireNonNull(intent.getAction()).equals("com.android.server.scannerservice.broadcast")) {
				Bundle mBundle = intent.getExtras();
				if (mBundle != null) {
					String barcodeValue = mBundle.getString("m3scannerdata");
					String barcodeTypeName = mBundle.getString("m3scanner_code_type");
					if (barcodeValue != null) {
						postScanResult(new ScanEvent(barcodeValue, parseBarcodeType(barcodeTypeName)));
					}
				}
			}
		}

		/**
		 * Accepts both spaced and compact spellings where both are listed, so "Code 128" and
		 * "CODE128" both give CODE_128. Names are case-sensitive, and unmatched names are logged
		 * and give UNKNOWN.
		 */
		private BarcodeSource parseBarcodeType(String barcodeTypeName) {
			BarcodeSource result;
			if (StringUtils.isEmpty(barcodeTypeName)) {
				log.warn("No barcode type provided!");
				result = BarcodeSource.UNKNOWN;
			} else {
				switch (barcodeTypeName) {
					case "Aztec":
						result = BarcodeSource.AZTEC;
						break;
					case "Code 128":
					case "CODE128":
						result = BarcodeSource.CODE_128;
						break;
					case "Codabar":
						result = BarcodeSource.CODABAR;
						break;
					case "Code 39":
					case "CODE39":
						result = BarcodeSource.CODE_39;
						break;
					case "Code 93":
						result = BarcodeSource.CODE_93;
						break;
					case "DataMatrix":
						result = BarcodeSource.DATA_MATRIX;
						break;
					case "EAN-13":
						result = BarcodeSource.EAN_13;
						break;
					case "EAN-128":
						result = BarcodeSource.EAN_128;
						break;
					case "EAN-8":
						result = BarcodeSource.EAN_8;
						break;
					case "Interleaved 2 of 5":
						result = BarcodeSource.I2OF5;
						break;
					case "PDF-417":
						result = BarcodeSource.PDF_417;
						break;
					case "QR Code":
						result = BarcodeSource.QR_CODE;
						break;
					default:
						log.info("Unknown BarcodeType {}", barcodeTypeName);
						result = BarcodeSource.UNKNOWN;
						break;
				}
			}
			return result;
		}
	}
}
