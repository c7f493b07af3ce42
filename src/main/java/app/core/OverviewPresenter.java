/*
 * Drives the overview screen from an attached ChecklistView model. After a restore, or on pause,
 * it shows the vehicle header and takes the task list from the model once. It counts results into
 * the list's summary, binds the list to the screen and sets the command bar action. Each task
 * reports changes through onTaskUpdated, which selects the task in the list and passes it to the
 * model.
 */
package app.core;

import android.os.Bundle;

class OverviewPresenter extends BasePresenter3<ChecklistScreen> implements ChecklistTaskContract, TaskUpdateListener
{
	private final ChecklistController provider;
	private ChecklistTaskList data;
	private ChecklistView model;
	private boolean stateRestored;
	
	OverviewPresenter (final ChecklistScreen view, final ChecklistController provider, final SubscribeSchedulerProvider scheduler, final ObserveSchedulerProvider rxSchedulerProvider)
	{
		super(OverviewPresenter.class.getName(), view, scheduler, rxSchedulerProvider);
		this.provider = provider;
		this.interactor = scheduler;
		this.router = rxSchedulerProvider;
	}
	
	@Override
	public void onRestoreState (final Bundle state)
	{
		stateRestored = true;
	}
	
	@Override
	public void onPause ()
	{
		super.onPause();
		// refreshHeader needs the model, so a pause before attachListener skips it.
		if (model != null) {
			refreshHeader();
		}
	}
	
	private void loadData ()
	{
		// The task list is fetched only once, so update listeners are registered on the first load
		// and not on repeats.
		if (data == null) {
			data = model.getPresenter();
			for (ChecklistTask task: data.getTaskList()) {
				task.setUpdateListener(this);
			}
		}
		
		if (data != null) {
			applyData();
			updateButtons();
		}
	}
	
	private void applyData ()
	{
		// The summary is recounted from the task requests on every load, not cached.
		data.setFilter(provider.getSummary().countResults(data.getTaskRequests()));
		view.bindPresenter(data);
	}
	
	private void updateButtons ()
	{
		updateStatus();
		final CommandBarItem bar = view.getState();
		// -1 is the no-action state from updateStatus; in that state the bar is shown and enabled,
		// and any other action hides and disables it.
		if (bar.getAction() == -1) {
			view.setVisible(true);
			view.setEnabled(true);
		} else {
			view.setVisible(false);
			view.setEnabled(false);
		}
	}
	
	private void updateStatus ()
	{
		int action = -1;
		if (data != null) {
			final TaskCounts filter = data.getFilter();
			// Action 1 is chosen when the mandatory count equals the not-performed count, for
			// example 4 and 4; otherwise the action stays -1.
			if (filter != null && filter.getMandatory() == filter.getNotPerformed()) {
				action = 1;
			}
		}
		
		view.setState(new CommandBarItem()
				.setAction(action));
	}
	
	@Override
	public void onTaskUpdated (final ChecklistTask task)
	{
		data.select(task);
		model.setListener(task);
	}
	
	@Override
	public void load ()
	{
		view.setEnabled(true);
		view.showProgress();
		model.reset();
	}
	
	@Override
	public boolean hasPendingChanges ()
	{
		view.dismiss();
		model.refresh();
		return false;
	}
	
	@Override
	public void reset ()
	{
		view.showScreen();
	}
	
	@Override
	public void attachListener (final ChecklistView model)
	{
		this.model = model;
		// Without a restore, the header is not loaded here; onPause loads it instead.
		if (stateRestored) {
			refreshHeader();
		}
	}
	
	protected void refreshHeader ()
	{
		final CheckParams params = model.getVehicleInfo();
		view.showMessage(params.getMileage(), params.getRegistration());
		loadData();
	}
}
