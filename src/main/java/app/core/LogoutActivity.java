/*
 * Hosts the logout process one fragment at a time in an empty container. The presenter wraps a
 * state machine fed with the task list from the intent extras. Each state calls deliverResult with
 * a task descriptor, whose name is instantiated as a fragment and given the state as its listener.
 * The shown fragment's class name is saved and also used as its transaction tag, so after
 * recreation the same fragment is found again. It is then reused instead of being replaced.
 */
package app.core;

import android.support.v4.app.FragmentManager;

import android.support.v4.app.FragmentTransaction;

import android.support.v4.app.Fragment;

import kam.android.ids.R;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Activity that is shown in order to control the logout process and to display information (subfragments)
 *
 */
public class LogoutActivity extends BaseActivity2 implements FilterResultListener {
	private FilterProvider currentFragment;
	/**
	 * Set only by restoreFragment; the next deliverResult clears it, so only one delivery after
	 * recreation skips the replace.
	 */
	private boolean restoring = false;

	@Override
	protected int getLayoutId() {
		return R.layout.empty_container_layout;
	}

	@Override
	protected NavigationPresenter createPresenter(Bundle savedInstanceState) {
		return applyEnterTransition(savedInstanceState);
	}

	private boolean isRestoring(Bundle savedInstanceState) {
		// The key is written only when a fragment had been delivered before saving.
		return savedInstanceState != null && savedInstanceState.containsKey("current_fragment");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Restoring runs before presenter.restoreState, which restarts the state machine, so the
		// first delivered task already sees restoring set.
		if(isRestoring(savedInstanceState)) {
			restoreFragment(savedInstanceState.getString("current_fragment"));
		}

		((FilterScreen) presenter).restoreState(savedInstanceState);
	}

	protected FilterScreen applyEnterTransition(Bundle savedInstanceState) {
		// retrieve additional parameters
		ArrayList<LogoutTask2> logoutTaks = null;
		if(getIntent().getExtras() != null) { // could be null, when started without extras/ e.g. normal logout
			// Stays null without extras; the approval state then goes straight to transmission
			// instead of the tasks state.
			logoutTaks = getIntent().getExtras().getParcelableArrayList("taskParameter");
		}
		return new LogoutActivityPresenter(this, new LogoutStateMachine(StoreHolder2.Instance.getStore(), this, new GlobalTaskProvider(), new DefaultTaskProvider()).setLogoutTasks(logoutTaks));
	}

	@Override
	protected boolean isDrawerDisabled() {
		return true;
	}

	@Override
	public void onBackPressed() {
		// dispatch back only when current fragment has a back action, ignore otherwise
		if(currentFragment.hasSelection()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// With no fragment delivered yet nothing is saved, and recreation starts the process
		// without restoration.
		if(currentFragment != null) {
			outState.putString("current_fragment", currentFragment.getClass().getName());
		}
		super.onSaveInstanceState(outState);
	}

	private void restoreFragment(String fragmentName) {
		logger.info("Restoring state {}.", fragmentName);
		restoring = true;

		FragmentManager fManager = getSupportFragmentManager();
		// The lookup works because deliverResult commits each fragment with its class name as tag.
		currentFragment = (FilterProvider) fManager.findFragmentByTag(fragmentName);

		if(currentFragment == null) {
			logger.error("Restoring state {} failed.", fragmentName);
		}
	}

	@Override
	protected void initViews() {
	}

	@Override
	public void deliverResult(LogoutTask2 task, FilterValue listener) {
		// The found fragment is already attached, so only the new listener (a freshly built state)
		// is handed over, avoiding a second replace.
		if(restoring) {
			restoring = false;
			// update logout-listener
			currentFragment.setSelection(listener);
			return;
		}

		// The task name must be a fragment class that also implements FilterProvider, or the cast
		// fails.
		currentFragment = (FilterProvider) Fragment.instantiate(this, task.getName());
		currentFragment.setSelection(listener);

		// replace existing fragment
		FragmentTransaction fTa = getSupportFragmentManager().beginTransaction();
		fTa.replace(R.id.empty_container_cntFragment, (Fragment) currentFragment, currentFragment.getClass().getName());
		fTa.commit();
	}
}
