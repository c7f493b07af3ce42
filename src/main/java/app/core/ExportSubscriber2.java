package app.core;

import android.app.Activity;

/**
 * Observer of the export. It sets the screen busy while running and on completion drops the
 * registration and finishes with RESULT_OK.
 */
class ExportSubscriber2 extends Subscriber {

	final LoadingEquipmentConfirmationPresenter presenter;

	ExportSubscriber2(LoadingEquipmentConfirmationPresenter presenter) {
		this.presenter = presenter;
	}

	@Override

	public void onNext(Object item) {
		onExportSuccess((Void) item);
	}

	public void onExportSuccess(Void result) {

	}

	@Override
	public void onStart() {
		super.onStart();
		presenter.view.setBusy(true);
	}

	@Override
	public void onCompleted() {
		// Unregistered before finishing, so a later onResume does not resubscribe to an export
		// that already ended.
		RequestRegistry.Instance.unregister("LED_EXPORT");
		presenter.view.finishWithResult(Activity.RESULT_OK);
	}

	@Override
	public void onError(Throwable e) {
		RequestRegistry.Instance.unregister("LED_EXPORT");
		presenter.view.setBusy(false);
	}
}
