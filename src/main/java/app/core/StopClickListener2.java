/*
 * Forwards a click on a stop row to the owning fragment's StopDetailsPresenter, passing the
 * Address captured when the listener was created.
 */
package app.core;

import android.view.View;

class StopClickListener2 implements View.OnClickListener {

	final Address stop;
	final StopDetailSummaryFragment owner;

	StopClickListener2(StopDetailSummaryFragment owner, Address stop) {
		this.owner = owner;
		this.stop = stop;
	}

	@Override
	public void onClick(View v) {
		StopDetailsPresenter presenter = (StopDetailsPresenter)owner.presenter;
		presenter.onStopClicked(stop);
	}

}
