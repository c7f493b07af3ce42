/*
 * Connects to the Honeywell data collection service and runs its scanner through request messages.
 * createScanner binds the service. Once it is bound, ServiceConnectedCallback stores the session
 * and calls registerPrefs, which opens the scanner connection, requests client trigger control and
 * enables decoders before readiness is reported. onScanStarted adds this object as scan and data
 * listener and claims the scanner, onFlagChanged and onData switch aiming, light and decoding
 * together, and onDecode maps each result to a ScanEvent; onScanStopped removes the listeners and
 * releases the claim.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

public class HoneywellScanner extends BaseScanService implements Scanner.ScanListener, Scanner.DataListener {
	public HoneywellScanner() {
		super(HoneywellScanner.class.getName());
	}

	/**
	 * Stays null until registerPrefs builds it from the connect reply, so onScanStarted and
	 * onScanStopped do nothing while it is null.
	 */
	protected Scanner   service;
	/**
	 * Set by ServiceConnectedCallback before registerPrefs runs, and registerPrefs sends its
	 * connect request through it.
	 */
	BoundExecutor session2;

	@Override
	protected void createScanner(BaseScanService.ScannerCallback callback) {
		Context ctx = context;
		ServiceConnectedCallback connectedCallback = new ServiceConnectedCallback(this, callback);

		// A null context means the base service has none yet; the exception is thrown before any
		// binding is attempted.
		if (ctx == null) {
			throw new IllegalArgumentException("The parameters cannot be null.");
		}

		Context applicationContext = ctx.getApplicationContext();

		// The explicit component names the data collection service directly, and BIND_AUTO_CREATE
		// starts that service if it is not already running.
		Intent intent = new Intent("com.honeywell.decode.DecodeService")
			.setComponent(new ComponentName(
				"com.intermec.datacollectionservice",
				"com.intermec.datacollectionservice.DataCollectionService"));

		ServiceConnection serviceConnection = new ServiceConnector(applicationContext, connectedCallback);

		applicationContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	final void registerPrefs() {
		// The connect reply carries a "session" binder, which is wrapped as an IExecutor to build
		// the Scanner that every later request goes through.
		ScannerMessage l = session2.execute(ScannerRequests.newRequest("scanner.connect"));
		ScannerRequests.checkResponse(l);
		IExecutor executor = IExecutor.Stub.asInterface((IBinder) l.properties.get("session"));
		service = new Scanner(executor);

		try {
			Scanner effectiveRequestFactory = service;
			HashMap requiredProperties = new HashMap();

			// Client trigger control is requested and then read back. A missing or different value
			// raises ScannerPropertyException, which is only logged, so setup continues; a
			// non-String value throws a plain RuntimeException that is not caught here.
			requiredProperties.put("TRIG_CONTROL_MODE", "clientControl");
			effectiveRequestFactory.setProperties(requiredProperties);
			TreeSet effectiveRequestFactory1 = new TreeSet();
			effectiveRequestFactory1.add("TRIG_CONTROL_MODE");

			Map effectiveRetryPolicy;
			if (effectiveRequestFactory1.isEmpty()) {
				effectiveRetryPolicy = new HashMap();
			} else {
				effectiveRetryPolicy = effectiveRequestFactory.getProperties(effectiveRequestFactory1);
			}

			if (!effectiveRetryPolicy.containsKey("TRIG_CONTROL_MODE")) throw new ScannerPropertyException(new StringBuilder("Property not found: ").append("TRIG_CONTROL_MODE").toString());

			if (!String.class.isAssignableFrom(effectiveRetryPolicy.get("TRIG_CONTROL_MODE").getClass())) {
				throw new RuntimeException("Property is not of type " + String.class.getSimpleName());
			}

			if (!"clientControl".equals(String.class.cast(effectiveRetryPolicy.get("TRIG_CONTROL_MODE")))) {
				throw new ScannerPropertyException("Property was rejected by the scanner service.");
			}
		} catch (ScannerPropertyException e) {
			log.error("Failed to set properties!", e);
		}

		HashMap<Object, Object> objectObjectHashMap = new HashMap<>();

		// Enables twelve symbologies in one setProperties call. This call sits outside the try, so
		// its failures propagate out of registerPrefs and the ready callback is never reached.
		objectObjectHashMap.put("DEC_CODE128_ENABLED", true);
		objectObjectHashMap.put("DEC_CODE39_ENABLED", true);
		objectObjectHashMap.put("DEC_CODE93_ENABLED", true);
		objectObjectHashMap.put("DEC_AZTEC_ENABLED", true);
		objectObjectHashMap.put("DEC_DATAMATRIX_ENABLED", true);
		objectObjectHashMap.put("DEC_PDF417_ENABLED", true);
		objectObjectHashMap.put("DEC_QR_ENABLED", true);
		objectObjectHashMap.put("DEC_EAN13_ENABLED", true);
		objectObjectHashMap.put("DEC_EAN8_ENABLED", true);
		objectObjectHashMap.put("DEC_GS1_128_ENABLED", true);
		objectObjectHashMap.put("DEC_CODABAR_ENABLED", true);
		objectObjectHashMap.put("DEC_I25_ENABLED", true);

		service.setProperties(objectObjectHashMap);
	}

	@Override
	protected void onScanStarted(ModeRequest kx) {
		super.onScanStarted(kx);
		// Returns early until the service binding and registerPrefs have produced the Scanner.
		if (service == null) {
			return;
		}
		// If the claim fails with ScannerUnavailableException, the failure is only logged and both
		// listeners stay attached.
		service.addListener(this, Scanner.ScanListener.class);
		service.addListener(this, Scanner.DataListener.class);
		try {
			ScannerMessage m = service.execute(ScannerRequests.newRequest("scanner.claim"));
			ScannerRequests.verify(m);
			ScannerRequests.checkResponse(m);
		} catch (ScannerUnavailableException e) {
			log.error("Failed to enable scanner!", e);
		}
	}

	@Override
	protected void onScanStopped(RegistrationStoppedEvent kr) {
		super.onScanStopped(kr);
		// Unlike the start path, failures of the release request are not caught here.
		if (service != null) {
			service.removeListener(this, Scanner.ScanListener.class);
			service.removeListener(this, Scanner.DataListener.class);
			ScannerMessage r = service.execute(ScannerRequests.newRequest("scanner.release"));
			ScannerRequests.checkResponse(r);
		}
	}

	@Override
	public void onDecode(DecodeEvent t) {
		final String data   = t.data;
		// The symbology code ID is read from the event's timestamp field and mapped by
		// toBarcodeType; an unknown ID still posts a result with UNKNOWN.
		final String codeId = t.timestamp;

		log.info("Barcode received, {}, CodeID {}", data, codeId);

		final BarcodeSource source = toBarcodeType(codeId);

		log.info("Label scanned, {}, Symbology {}", data, source);
		postScanResult(new ScanEvent(data, source));
	}

	@Override
	public void onError(ScannerEvent q) {
		log.warn("No data!");
	}

	@Override
	public void onData(BarcodeEvent event) {
		// Each trigger state change is applied as aim, then light, then decode, and each reply is
		// checked before the next request; the first failing step ends the sequence.
		try {
			ScannerMessage aim = service.execute(ScannerRequests.requestWithState("scanner.aim", "state", event.state));
			ScannerRequests.check(aim);
			ScannerRequests.verify(aim);
			ScannerRequests.checkResponse(aim);
			ScannerMessage light = service.execute(ScannerRequests.requestWithState("scanner.light", "state", event.state));
			ScannerRequests.check(light);
			ScannerRequests.verify(light);
			ScannerRequests.checkResponse(light);
			ScannerMessage decode = service.execute(ScannerRequests.requestWithState("scanner.decode", "state", event.state));
			ScannerRequests.check(decode);
			ScannerRequests.verify(decode);
			ScannerRequests.checkResponse(decode);
		} catch (ScannerNotClaimedException e) {
			log.error("Scanner is not claimed!", e);
		} catch (ScannerUnavailableException e) {
			log.error("Scanner unavailable", e);
		}
	}

	@Override
	protected boolean isCameraAvailable() {
		return false;
	}

	@Override
	protected void onFlagChanged(FlagOption hj) {
		super.onFlagChanged(hj);
		// Applies the flag's enabled state in the same order as onData, and needs registerPrefs to
		// have built service before any flag change.
		try {
			ScannerMessage r = service.execute(ScannerRequests.requestWithState("scanner.aim", "state", hj.isEnabled()));
			ScannerRequests.check(r);
			ScannerRequests.verify(r);
			ScannerRequests.checkResponse(r);
			r = service.execute(ScannerRequests.requestWithState("scanner.light", "state", hj.isEnabled()));
			ScannerRequests.check(r);
			ScannerRequests.verify(r);
			ScannerRequests.checkResponse(r);
			r = service.execute(ScannerRequests.requestWithState("scanner.decode", "state", hj.isEnabled()));
			ScannerRequests.check(r);
			ScannerRequests.verify(r);
			ScannerRequests.checkResponse(r);
		} catch (ScannerNotClaimedException e) {
			log.error("Scanner is not claimed!", e);
		} catch (ScannerUnavailableException e) {
			log.error("Scanner unavailable", e);
		}
	}

	/**
	 * Maps single-character code IDs case-sensitively, so "d" gives EAN_13 while "D" gives EAN_8,
	 * and "i" gives CODE_93 while "I" gives EAN_128; any other ID is logged and gives UNKNOWN.
	 */
	private BarcodeSource toBarcodeType(String codeId) {
		BarcodeSource result;
		switch (codeId) {
			case "b":
				result = BarcodeSource.CODE_39;
				break;
			case "e":
				result = BarcodeSource.I2OF5;
				break;
			case "s":
				result = BarcodeSource.QR_CODE;
				break;
			case "r":
				result = BarcodeSource.PDF_417;
				break;
			case "j":
				result = BarcodeSource.CODE_128;
				break;
			case "i":
				result = BarcodeSource.CODE_93;
				break;
			case "I":
				result = BarcodeSource.EAN_128;
				break;
			case "d":
				result = BarcodeSource.EAN_13;
				break;
			case "D":
				result = BarcodeSource.EAN_8;
				break;
			case "a":
				result = BarcodeSource.CODABAR;
				break;
			case "z":
				result = BarcodeSource.AZTEC;
				break;
			case "w":
				result = BarcodeSource.DATA_MATRIX;
				break;
			default:
				log.info("Unknown BarcodeType {}", codeId);
				result = BarcodeSource.UNKNOWN;
				break;
		}
		return result;
	}

}
