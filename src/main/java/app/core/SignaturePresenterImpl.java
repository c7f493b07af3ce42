package app.core;

import kam.android.ids.R;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import rx.Scheduler;

/**
 * Signature screen presenter: shows task counts, toggles the confirm action, and exports the
 * signature as a PNG file.
 */
class SignaturePresenterImpl extends BasePresenter3<StatusView> implements SignaturePresenter
{
	final Submitter store;
	final ChecklistController provider;
	private Subscription2 subscription;
	private final int maxSize;
	private boolean stateRestored;
	TaskCounts signatureState;
	SignatureView2 view3;
	
	public SignaturePresenterImpl (final StatusView view, final ChecklistController provider, final SubscribeSchedulerProvider scheduler, final ObserveSchedulerProvider observeScheduler)
	{
		super(SignaturePresenterImpl.class.getName(), view, scheduler, observeScheduler);
		// Width passed to renderBitmap when exporting.
		maxSize = 600;
		this.provider = provider;
		store = this.provider.getState();
	}
	
	@Override
	public void onRestoreState (final Bundle state)
	{
		super.onRestoreState(state);
		// Loading waits for map, because loadSignature needs view3.
		stateRestored = true;
	}
	
	@Override
	public void onPause ()
	{
		super.onPause();
		if (view3 != null) {
			loadSignature();
		}
	}
	
	private void loadSignature ()
	{
		loadSignatureState();
		// An export registered earlier is reattached here instead of being started again, and the
		// view stays busy.
		final Observable<Void> pending = findExistingExport();
		if (pending != null) {
			view.setBusy(true);
			ResourceCloser.closeAll(subscription);
			subscription = pending.d(createExportObserver());
		} else {
			updateButtons();
		}
	}
	
	@Override
	public void onDestroy ()
	{
		// Closes only this presenter's subscription; the registry entry is not removed here.
		ResourceCloser.closeAll(subscription);
		subscription = null;
		
		super.onDestroy();
	}
	
	@Override
	public boolean hasPendingChanges ()
	{
		view3.hideProgress();
		return false;
	}
	
	@Override
	public void onConfirm ()
	{
		// Without a drawn signature, confirming does nothing.
		if (hasSignatureData()) {
			startExport(view.getSignatureImage().renderBitmap(maxSize));
		}
	}
	
	@Override
	public void onRefresh ()
	{
		updateButtons();
	}
	
	@Override
	public void onSignatureCleared ()
	{
		updateButtons();
	}
	
	@Override
	public void map (final SignatureView2 args)
	{
		this.view3 = args;
		if (stateRestored) {
			loadSignature();
		}
	}
	
	private Observable<Void> findExistingExport ()
	{
		RequestRegistry.PendingRequest pending = RequestRegistry.Instance.find("VEHICLECHECK_EXPORT");
		if (pending != null) {
			return pending.getObservable();
		}
		
		return null;
	}
	
	private Observer<? super Void> createExportObserver ()
	{
		return new ExportSubscriber(this);
	}
	
	private void updateButtons ()
	{
		updateStatusText();
		
		// Only action 0, set when no signature exists, gets setVisible(true).
		if (view.getState().getAction() == 0) {
			view.setVisible(true);
		} else {
			view.setVisible(false);
		}
	}
	
	private void updateStatusText ()
	{
		CommandBarItem item;
		if (hasSignatureData()) {
			item = new CommandBarItem()
					.setAction(1);
		} else {
			item = new CommandBarItem()
					.setAction(0)
					.setLabel(getResources().getString(R.string.vehiclecheck_signature_button));
		}
		
		view.setState(item);
	}
	
	final File createTempFile () throws IOException
	{
		final File path = VehicleCheckProvider.getVehicleCheck().getDir();
		return File.createTempFile("SIG", ".PNG", path);
	}
	
	private Single<String> exportBitmap (final Bitmap bitmap)
	{
		BitmapExporter exporter = new BitmapExporter(this, bitmap);
		return Single.a(new SingleFromCallable(exporter));
	}
	
	private void loadSignatureState ()
	{
		// Counts are evaluated once and reused on later loads.
		if (signatureState == null) {
			signatureState = provider.getSummary()
			                         .countResults(view3.getData().getTaskRequests());
		}
		
		view.showStatus(signatureState);
	}
	
	private boolean hasSignatureData ()
	{
		return view.getSignatureImage().hasSignature();
	}
	
	private void startExport (final Bitmap signature)
	{
		final Single<String> exportStatus = exportBitmap(signature);
		Observable pending = Observable.a(new SingleToObservable(exportStatus.e)).a(new QueryRequester(this));
		CachedObservable pendingFlow = CachedObservable.c(pending, 16);
		// Registered before subscribing, so a later presenter can find this export under the same
		// key.
		RequestRegistry.PendingRequest request = new RequestRegistry.PendingRequest<>("VEHICLECHECK_EXPORT", pendingFlow);
		RequestRegistry.Instance.register(request);
		Scheduler subscribeOn = interactor.getScheduler();
		Observable subscribed = Observable.a(new OperatorSubscribeOn(pendingFlow, subscribeOn));
		Scheduler observeWith = router.getScheduler();
		int bufferSize = RxRingBuffer.SIZE;
		Observable observed;
		// results are delivered on the observe scheduler
		if (subscribed instanceof ScalarSynchronousObservable) {
			observed = ((ScalarSynchronousObservable)subscribed).a(observeWith);
		} else {
			OperatorObserveOn operator = new OperatorObserveOn<>(observeWith, bufferSize);
			observed = Observable.a(new OnSubscribeLift(subscribed.d, operator));
		}
		// Kept so onDestroy can close it.
		ResourceCloser.closeAll(subscription);
		subscription = observed.d(createExportObserver());
	}
	
	/**
	 * Copies each task's data into a new Inspection, in list order.
	 */
	Inspection buildSignature (ChecklistTaskList tasks)
	{
		final Inspection signature = new Inspection("");
		for (ChecklistTask item: tasks.getTaskList()) {
			signature.addTask(mapItem(item));
		}
		
		return signature;
	}
	
	private InspectionTask mapItem (ChecklistTask item)
	{
		return item.getTaskData();
	}
}
