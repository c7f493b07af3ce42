package app.core;

import android.os.Bundle;

/**
 * Presenter for the logout process related android-tasks/-activities. The presenter handles the state machine which
 * controls which tasks have to be executed and how. Methods to load and save the current state are provided.
 *
 */
public class LogoutActivityPresenter extends BasePresenter<FilterResultListener> implements FilterScreen {

	private LogoutStateMachine logoutProcess;

	public LogoutActivityPresenter(FilterResultListener view, LogoutStateMachine logoutProcess) {
		super(view);
		this.logoutProcess = logoutProcess;
	}

	@Override
	public void restoreState(Bundle state) {
		// A null bundle means a fresh start, and startLogout then begins at the initial state.
		BundleStore store = state != null ? new BundleStore(state) : null;
		logoutProcess.startLogout(store);
	}

	@Override
	public void onSaveState(Bundle state) {
		// let's save the logout state
		logoutProcess.persist(new BundleStore(state));
		super.onSaveState(state);
	}

	@Override
	public boolean selectNavigationItem(int position) {
		return false;
	}

	@Override
	public void onCancel() {
		logoutProcess.cancel();
		// The machine is dropped after cancelling, and onSaveState relies on it being set.
		logoutProcess = null;
		super.onCancel();
	}
}
