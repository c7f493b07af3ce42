/*
 * Registration screen activity that sets up the device registration layout, attaches listener
 * classes to its controls and dialogs, and forwards user and lifecycle events to the presenter
 * built in createRegistrationPresenter. The presenter calls back through the
 * DeviceRegistrationView2 methods, such as showState and the show...Error methods, to switch
 * between the register container and the no-connection text or to open dialogs. onResume and
 * onPause post events on the default EventBus, and onEventMainThread receives IntValueHolder
 * events from it. The static getPresenter and setDialog give outside listeners access to the
 * presenter and the dialog field.
 */
package kam.android.rio.evolution.presentation.login.registration;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.core.BaseActivity2;
import app.core.ComponentHolder2;
import app.core.DeviceRegistrationPresentation;
import app.core.DeviceRegistrationPresenter;
import app.core.DeviceRegistrationView2;
import app.core.AdminPasswordDialog;
import app.core.AppConfigProvider;
import app.core.EventDispatcher;
import app.core.IntValueHolder;
import app.core.ModeRequest;
import app.core.NetworkMonitor;
import app.core.NavigationPresenter;
import app.core.RegistrationCancelListener;
import app.core.RegistrationDialogCloser;
import app.core.RegistrationButtonClickListener;
import app.core.RegistrationStoppedEvent;
import app.core.RegistrationTouchListener;
import app.core.ContinueClickListener;
import app.core.RetryClickListener;
import app.core.SettingsClickListener;
import app.core.GlobalTaskProvider;
import app.core.DefaultTaskProvider;
import app.core.ScanResultCallback;
import app.core.StateStore;
import app.core.StoreHolder2;

public class DeviceRegistrationView extends BaseActivity2 implements DeviceRegistrationView2 {
	private View registerContainer;
	private TextView noConnectionText;
	private AdminPasswordDialog dialog;

	@Override
	protected int getLayoutId() {
		return R.layout.device_registration_layout;
	}

	/**{@inheritDoc}
	 */
	@Override
	protected NavigationPresenter createPresenter(Bundle savedInstanceState) {
		return createRegistrationPresenter(savedInstanceState);
	}

	/**
	 * Wraps the shared store and the API client's sync client in a StateStore and adds a global
	 * and a default task provider; since createPresenter returns this, the presenter field can be
	 * cast to DeviceRegistrationPresentation in the handlers below.
	 */
	protected DeviceRegistrationPresentation createRegistrationPresenter(Bundle savedInstanceState) {
		return new DeviceRegistrationPresenter(this,
				new StateStore(StoreHolder2.Instance.getStore(), 
						AppConfigProvider.Instance.getApiClient().syncClient()), 
						new GlobalTaskProvider(), new DefaultTaskProvider());
	}

	/**{@inheritDoc}
	 */
	@Override
	protected void initViews() {
		registerContainer = findViewById(R.id.device_registration_cntRegister);
		// When the bridge is available, the scan button gets a touch listener; otherwise the
		// button is removed from the layout and a scan text is shown in its place.
		if (ComponentHolder2.INSTANCE.getComponent().createBridge().isAvailable()) {
			((Button) findViewById(R.id.device_registration_btnScan)).setOnTouchListener(new RegistrationTouchListener(this));
		} else {
			findViewById(R.id.device_registration_btnScan).setVisibility(View.GONE);
			findViewById(R.id.device_registration_txtScan).setVisibility(View.VISIBLE);
		}
		noConnectionText = (TextView) findViewById(R.id.device_registration_txtNoConnection);
		// Hidden at start; only showState makes it visible.
		noConnectionText.setVisibility(View.GONE);
		findViewById(R.id.device_registration_imgLogo).setOnClickListener(new RegistrationButtonClickListener(this));
	}
	
	@Override
	public void showState(int connection) {
		// 1 shows the register container, 0 shows the no-connection text instead, and 2 hides
		// both; any other value leaves the visibility as it is.
		switch (connection) {
		case 1:
			noConnectionText.setVisibility(View.GONE);
			registerContainer.setVisibility(View.VISIBLE);
			break;
		case 0:
			noConnectionText.setVisibility(View.VISIBLE);
			registerContainer.setVisibility(View.GONE);
			break;
		case 2:
			noConnectionText.setVisibility(View.GONE);
			registerContainer.setVisibility(View.GONE);
			break;
		}
	}

	/**{@inheritDoc}
	 */
	@Override
	public void showAdminPasswordDialog() {
		// The dialog is kept in a field, which setDialog can also replace, and
		// RegistrationDialogCloser receives its dismissal.
		dialog = AdminPasswordDialog.newInstance(this);
		dialog.setDismissListener(new RegistrationDialogCloser(this));
		dialog.show(getFragmentManager(), "AdminFunctions");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Posts a ModeRequest with mode 1 each time the screen returns to the foreground.
		EventBus.getDefault().post(new ModeRequest().setMode(1));
	}

	@Override
	protected void onPause() {
		// The stop event is posted before super.onPause runs.
		EventBus.getDefault().post(new RegistrationStoppedEvent());
		super.onPause();
	}

	public void onEventMainThread(IntValueHolder state) {
		// Only a value of 1 is handled: the ifIndex of network interface 1 from NetworkMonitor is
		// passed to the presenter, and any other value is ignored.
		if (state.getValue() == 1) {
			int mode = NetworkMonitor.INSTANCE.getNetworkState()
					.getInterface(1).getIfIndex();
			((DeviceRegistrationPresentation) presenter).onStateSelected(mode);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is handled; RESULT_OK reports that registration completed,
		// RESULT_CANCELED asks the presenter to restore, and other result codes do nothing.
		switch (requestCode) {
		case 1:
			switch (resultCode) {
			case RESULT_OK:
				((DeviceRegistrationPresentation) presenter).onRegistrationCompleted();
				break;
			case RESULT_CANCELED:
				((DeviceRegistrationPresentation) presenter).onRestore();
				break;
			}
			break;
		}
	}

	/**{@inheritDoc}
	 */
	@Override
	public void showCleanupError(int errorCode) {
		// Numbered dialogs show the error code with the message; a cleanup failure offers the
		// settings action, while showError below offers a retry.
		showNumberedDialog(getString(R.string.device_registration_error_cleanup_failed), 
				errorCode, new SettingsClickListener(this), new ScanResultCallback());
	}

	/**{@inheritDoc}
	 */
	@Override
	public void showConfigurationError() {
		showActionDialog(getString(R.string.device_registration_error_invalid_registration), 
				new RegistrationCancelListener(this), new ScanResultCallback());
	}

	@Override
	public void showNetworkChanged() {
		showActionDialog(getString(R.string.device_registration_error_already_registered), 
				new ContinueClickListener(this), new ScanResultCallback());
	}

	@Override
	public void showScanDisabled() {
		// Message dialogs pass null as the second argument and attach only the ScanResultCallback.
		showMessageDialog(getString(R.string.connectivity_no_network_hint), null, new ScanResultCallback());
	}

	@Override
	public void showBarcodeError() {
		showMessageDialog(getString(R.string.device_registration_error_invalid_barcode), null, new ScanResultCallback());
	}

	@Override
	public void showError(int errorCode) {
		showNumberedDialog(getString(R.string.device_registration_error_registration_failed),
				errorCode, new RetryClickListener(this), new ScanResultCallback());
	}

	/**
	 * The presenter and the admin dialog, for this screen's listeners in app.core.
	 */
	public static NavigationPresenter getPresenter(DeviceRegistrationView view) {
		return view.presenter;
	}

	public static void setDialog(DeviceRegistrationView view, AdminPasswordDialog dialog) {
		// Replaces the dialog that showAdminPasswordDialog stored on the given view.
		view.dialog = dialog;
	}
}
