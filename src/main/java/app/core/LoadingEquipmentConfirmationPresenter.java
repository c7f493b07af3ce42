/*
 * Drives the loading confirmation screen: it holds the records, remark, signer name and signature,
 * checks the barcode and signature rules, and runs the export. exportSignature writes the
 * signature bitmap to a temp PNG and uploads it with the records through the gateway. It registers
 * the upload under LED_EXPORT and observes it with ExportSubscriber2. onPause reattaches to an
 * export still in the registry. State is saved and restored through the DATA, REMARK and SIGNER
 * bundle keys.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import rx.Scheduler;

class LoadingEquipmentConfirmationPresenter extends BasePresenter4<LoadingEquipmentConfirmationView> implements LoadingEquipmentSignatureView {

	final ItemGateway uploader;
	private final AppConfig config;

	/**
	 * Both rules are set from config in onRestoreState and checked by validateInputs.
	 */
	boolean requiresSignature;
	boolean scanRequired;
	private final boolean startMode;
	List<LoadingRecord> items;
	String remark;
	String signerName;
	Bitmap signature;
	/**
	 * Set only by a matching barcode and never reset here.
	 */
	boolean barcodeMatched;
	private Subscription2 exportSubscription;

	LoadingEquipmentConfirmationPresenter(LoadingEquipmentConfirmationView view, ItemGateway uploader,
	                                      AppConfig config, boolean startMode,
	                                      SubscribeSchedulerProvider subscribeSchedulerProvider,
	                                      ObserveSchedulerProvider observeSchedulerProvider,
	                                      Bundle extras) {
		super(LoadingEquipmentConfirmationPresenter.class.getName(), view);
		this.uploader = uploader;
		this.config = config;
		this.startMode = startMode;
		this.subscribeSchedulerProvider = subscribeSchedulerProvider;
		this.observeSchedulerProvider = observeSchedulerProvider;
		if (extras != null) {
			restoreState(extras);
		}
	}

	private void restoreState(Bundle extras) {
		if (extras.containsKey("DATA")) {
			items = new ArrayList<>();
			// "DATA" must hold an Object[] whose elements are LoadingRecord, or the cast throws. If the key
			// is absent, items keeps its previous value.
			for (Object item : (Object[]) extras.getSerializable("DATA")) {
				items.add((LoadingRecord) item);
			}
		}
		// Read even when DATA is absent, so a missing REMARK key leaves remark null.
		remark = extras.getString("REMARK");
	}

	@Override

	public void onSaveState(Bundle outState) {
		outState.putSerializable("DATA", items.toArray());
		outState.putString("REMARK", remark);
		outState.putString("SIGNER", signerName);
		super.onSaveState(outState);
	}

	@Override

	public void onRestoreState(Bundle savedState) {
		super.onRestoreState(savedState);
		if (savedState != null) {
			restoreState(savedState);
			signerName = savedState.getString("SIGNER");
		}
		view.showItems(items, remark);
		// scanRequired follows the debug flag and requiresSignature follows the logging flag; the
		// barcode and signature panels are shown or hidden only when offline.
		scanRequired = config.isDebug();
		requiresSignature = config.isLogging();
		if (config.isOffline()) {
			view.setBarcodeVisible(scanRequired);
			view.setSignatureVisible(requiresSignature);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// A registered export is rejoined first. Otherwise, online mode exports at once, and
		// offline debug mode either shows the scan result or cancels.
		Observable<Void> pending = findPendingExport();
		if (pending != null) {
			view.setBusy(true);
			// The old subscription is ended before the new one replaces it, so the observer is not
			// attached twice.
			if (exportSubscription != null) {
				exportSubscription.unsubscribe();
			}
			exportSubscription = pending.subscribe(createExportObserver());
		} else if (!config.isOffline()) {
			exportSignature(startMode, items, remark, signature, signerName);
		} else if (config.isDebug()) {
			if (barcodeMatched) {
				view.setBarcodeScanned(true);
			} else {
				view.onCancel();
			}
		}
	}

	@Override
	public void onStart() {
		// Runs before super.onStart so the clear event is posted before the base presenter starts.
		if (config.isDebug()) {
			view.clearSignature();
		}
		super.onStart();
	}

	@Override
	public void onDestroy() {
		if (exportSubscription != null) {
			exportSubscription.unsubscribe();
			exportSubscription = null;
		}
		super.onDestroy();
	}

	@Override

	public void onBarcode(ScanEvent barcodeEvent) {
		super.onBarcode(barcodeEvent);
		if (matchesBarcode(barcodeEvent)) {
			// The signer name is the config override for the scanned barcode.
			signerName = config.getOverride(barcodeEvent.getBarcode());
			barcodeMatched = true;
			view.setBarcodeScanned(true);
		} else {
			view.showWrongBarcode(barcodeEvent);
		}
	}

	private boolean matchesBarcode(ScanEvent event) {
		// The base URL is compiled as a regular expression and only needs to match part of the
		// barcode; for example, a pattern AB matches the barcode XAB12.
		return Pattern.compile(config.getBaseUrl()).matcher(event.getBarcode()).find();
	}

	@Override

	public void setRemark(String text) {
		remark = text;
	}

	@Override

	public void setSignature(Bitmap bytes) {
		signature = bytes;
	}

	@Override

	public void clearSignature() {
		signature = null;
	}

	@Override

	public void confirm() {
		if (validateInputs()) {
			exportSignature(startMode, items, remark, signature, signerName);
		}
	}

	boolean validateInputs() {
		// The scan check comes first, so when both are missing only the scan dialog appears.
		if (scanRequired && !barcodeMatched) {
			view.onBack();
			return false;
		}
		if (requiresSignature && signature == null) {
			view.showSignatureRequired();
			return false;
		}
		return true;
	}

	@Override

	public void onBack() {
		view.returnResult(items, remark);
	}

	private Observable<Void> findPendingExport() {
		RequestRegistry.PendingRequest request =
				RequestRegistry.Instance.find("LED_EXPORT");
		if (request != null) {
			return request.getObservable();
		}
		return null;
	}

	void exportSignature(boolean startMode, List<LoadingRecord> data, String remark, Bitmap signature, String signerName) {
		Observable<String> fileWriter = createSignatureWriter(signature);
		// Caching lets a later subscriber found through the registry share this upload instead of
		// starting another file write and upload.
		CachedObservable upload = CachedObservable.from(
				Observable.create(new SingleToObservable(fileWriter.onSubscribe))
						.flatMap(new SignatureUploadFunction(this, startMode, data, remark, signerName)), 16);
		// Registered under "LED_EXPORT" so that onResume can resubscribe to a running export.
		RequestRegistry.PendingRequest request = new RequestRegistry.PendingRequest<>("LED_EXPORT", upload);
		RequestRegistry.Instance.register(request);
		Scheduler subscribeScheduler = subscribeSchedulerProvider.getScheduler();
		// The file write and upload run on the subscribe provider's scheduler, and results arrive
		// on the observe provider's scheduler.
		Observable subscribed = Observable.create(new OperatorSubscribeOn(upload, subscribeScheduler));
		Scheduler observeScheduler = observeSchedulerProvider.getScheduler();
		int bufferSize = RxRingBuffer.SIZE;
		Observable observed;
		if (subscribed instanceof ScalarSynchronousObservable) {
			observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
		} else {
			OperatorObserveOn operator = new OperatorObserveOn<>(observeScheduler, bufferSize);
			observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, operator));
		}
		exportSubscription = observed.subscribe(createExportObserver());
	}

	private Observer<? super Void> createExportObserver() {
		return new ExportSubscriber2(this);
	}

	private Observable<String> createSignatureWriter(Bitmap bitmap) {
		SignatureFileWriter writer = new SignatureFileWriter(this, bitmap);
		return Observable.create(new OnSubscribeFromCallable(writer));
	}

	final File refresh() throws IOException {
		File storageDir = StorageDirectories.getStopDirectory();
		// createTempFile adds a unique part between SIG and .PNG, so each export gets its own file
		// in the stop directory.
		return File.createTempFile("SIG", ".PNG", storageDir);
	}
}
