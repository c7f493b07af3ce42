/*
 * Shows the checklist overview: a filterable task list, a progress bar, a vehicle header label and
 * a command bar. OverviewPresenter pushes task data through bindPresenter and header text through
 * showMessage. The filter menu item asks the presenter to reset, and the presenter calls back
 * showScreen to open the filter dialog. FilterDialogListener then saves the chosen id to the
 * activity preferences and reapplies the adapter predicate. The current filter id is resolved
 * again on every use, and progress counts are recomputed after each filter change.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Filter;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

public class OverviewFragment extends BaseScanFragment implements ChecklistScreen, Filter.FilterListener, ChecklistFragmentContract
{
	private Menu menu;
	private final FilterOptions2 filterRepo;
	/**
	 * -1 means there is no explicit selection, so getCurrentFilterId falls back to the stored
	 * preference.
	 */
	private int selectedFilterId;
	private TextView progressText;
	/**
	 * Last task list bound by the presenter. It is null until bindPresenter runs, and while it is
	 * null updateProgressBar does nothing.
	 */
	private ChecklistTaskList data;
	private ProgressCounterBar progressBar;
	private TaskAdapter taskAdapter;
	private TextView filterLabel;
	private CommandBar commandBar;

	public OverviewFragment ()
	{
		super(OverviewFragment.class.getName());
		this.filterRepo = new FilterOptions2();
		this.selectedFilterId = -1;

		setHasOptionsMenu(true);
	}
	
	public static ClassTag newInstance()
	{
		return new ClassTag(OverviewFragment.class);
	}
	
	/**
	 * A null predicate shows every item, so the filter icon is drawn in its unset form.
	 */
	private boolean hasActiveFilter ()
	{
		return taskAdapter.getFilterPredicate() != null;
	}
	
	/**
	 * The presenter's reset calls back showScreen, so the dialog opens through the presenter
	 * rather than directly.
	 */
	private void requestFilter ()
	{
		((ChecklistTaskContract)presenter).reset();
	}
	
	@Override
	public void onCreateOptionsMenu (Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.vehiclecheck_overview_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onPrepareOptionsMenu (final Menu menu)
	{
		// Keeps the menu so that dialog callbacks can update the icon later; before a menu exists,
		// updateFilterIcon does nothing.
		this.menu = menu;
		updateFilterIcon();
		super.onPrepareOptionsMenu(menu);
	}
	
	private Menu getMenu()
	{
		return menu;
	}
	
	private SharedPreferences getPreferences2 ()
	{
		return this.getActivity().getPreferences(Context.MODE_PRIVATE);
	}

	final void updateFilterIcon ()
	{
		if (getMenu() != null) {
			final MenuItem item = getMenu().findItem(R.id.vehiclecheck_overview_action_set_filter);
			if (hasActiveFilter()) {
				item.setIcon(R.drawable.ic_action_filter_set);
			} else {
				item.setIcon(R.drawable.ic_action_filter);
			}
		}
	}
	
	private void reloadFilter ()
	{
		applyFilter(getCurrentFilterId());
	}
	
	@Override
	public boolean onOptionsItemSelected (MenuItem item)
	{
		if (item.getItemId() == R.id.vehiclecheck_overview_action_set_filter) {
			requestFilter();
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected int getLayoutResId ()
	{
		return R.layout.vehiclecheck_overview_layout;
	}
	
	/**
	 * Builds the presenter only when none exists, so setArgs and onCreatePresenter share one
	 * instance.
	 */
	protected ChecklistTaskContract createPresenter (final Bundle savedState)
	{
		if (this.presenter == null) {
			final VehicleCheckComponents components = new VehicleCheckComponents(getContext());
			final InspectionRepository vehicleCheck = new InspectionRepository(components, new XmlSubmissionWriter());
			presenter = new OverviewPresenter(this, vehicleCheck, new GlobalTaskProvider(), new DefaultTaskProvider());
		}
		
		return (ChecklistTaskContract)presenter;
	}
	
	private void registerAdapter ()
	{
		final ChecklistActivity activity = (ChecklistActivity)getActivity();
		if (activity != null) {
			activity.setAdapter(taskAdapter);
		}
	}
	
	@Override
	public void onViewCreated (final View rootView, final Bundle savedState)
	{
		filterLabel = (TextView)findView(R.id.vehiclecheck_txtVehicleType);
		super.onViewCreated(rootView, savedState);
		
		commandBar = CommandBar.createForActivity((BaseActivity2)getActivity(), new OverviewStateListener(this));
		progressBar = (ProgressCounterBar)findView(R.id.vehiclecheck_overview_progressBar);
		progressText = (TextView)findView(R.id.vehiclecheck_txtOverviewProgressCount);
		final RecyclerView recycler = (RecyclerView)findView(R.id.vehiclecheck_overview_tasklist);
		// The adapter outlives view recreation, so its filter listener and pinned reset item are
		// set up only on first creation.
		if (taskAdapter == null) {
			taskAdapter = new TaskAdapter(new TaskViewFactory());
			taskAdapter.setFilterListener(this);
			final ResetItemType reset = new ResetItemType();
			taskAdapter.setPinnedItem(reset.setListener(new FilterResetListener(this)));
		}
		
		// The cast requires the host to be a ChecklistActivity; a null activity skips
		// registration.
		registerAdapter();
		recycler.setLayoutManager(new LinearLayoutManager(getContext()));
		recycler.setAdapter(taskAdapter);
		recycler.setVerticalScrollBarEnabled(true);
		
		recycler.addItemDecoration(new ListDividerDecoration(getContext()));
		// Applies the stored filter once the adapter exists; this also refreshes progress if data
		// is already bound.
		reloadFilter();
	}
	
	@Override
	public void bindPresenter (final ChecklistTaskList tasks)
	{
		data = tasks;
		taskAdapter.setItems(tasks.getTaskList());
		updateProgressBar();
	}
	
	@Override
	public void showProgress ()
	{
		updateProgressBar();
	}
	
	private void updateProgressBar ()
	{
		if (data == null) {
			return;
		}
		
		final TaskCounts filter = data.getFilter();
		// Counts the visible rows that are not markers, so the pinned reset item does not raise
		// the maximum.
		final int filteredCount = taskAdapter.refreshFilteredItems();
		// Filter id 2 uses the mandatory count as progress, and any other id uses the total. For
		// example, 3 mandatory with 8 visible rows shows 3/8. Locale.ROOT keeps the digits ASCII.
		int progress = getCurrentFilterId() == 2 ? filter.getMandatory() : filter.getTotal();
		progressBar.setMax(filteredCount);
		progressBar.setProgress(progress);
		progressText.setText(String.format(Locale.ROOT, "%d/%d", progress, filteredCount));
	}
	
	private void applyFilter (final int filter)
	{
		// Odd ids show everything: 1 (the default written by dismiss), 3, and -1, whose bits are
		// all set. Even ids, such as 2, install a TaskFilterPredicate.
		if ((filter & 1) != 0) {
			taskAdapter.setFilterPredicate((ItemFilter2)null);
		} else {
			taskAdapter.setFilterPredicate(new TaskFilterPredicate(filter));
		}
		
		updateProgressBar();
	}
	
	/**
	 * An explicit selection other than -1 wins. Otherwise the stored filter_id (default 1) is
	 * returned only if one of the offered options has that id; with no match or an empty list, -1
	 * comes back and applyFilter treats it as show-all.
	 */
	private int resolveFilterId (SharedPreferences preferences, int configuredId, List<FilterOption> options)
	{
		int result = configuredId;
		if (configuredId == -1) {
			for (FilterOption option: options) {
				int filterId = preferences.getInt("filter_id", 1);
				if (option.getId() == filterId) {
					result = filterId;
					break;
				}
			}
		}
		
		return result;
	}
	
	private int getCurrentFilterId ()
	{
		return resolveFilterId(getPreferences2(), selectedFilterId, filterRepo.getTypeOptions(getContext()));
	}
	
	/**
	 * apply writes the preference asynchronously, and the adapter filter changes immediately
	 * without waiting for the write.
	 */
	void saveFilterId (int filterId)
	{
		SharedPreferences.Editor prefs = getPreferences2().edit();
		prefs.putInt("filter_id", filterId);
		prefs.apply();
		applyFilter(filterId);
	}
	
	/**
	 * Falls back to id 1, which applyFilter treats as show-all, and stores it as the new
	 * preference.
	 */
	@Override
	public void dismiss ()
	{
		clearFilterState();
		saveFilterId(1);
		updateFilterIcon();
	}
	
	final void clearFilterState ()
	{
		selectedFilterId = -1;
	}
	
	@Override
	public void showScreen ()
	{
		// The dialog opens preselected with the resolved current id, and its result goes to
		// FilterDialogListener.
		final FilterDialog2.FilterDialogBuilder builder = new FilterDialog2.FilterDialogBuilder(getContext());
		builder.setSelectedType(getCurrentFilterId())
		       .setPositiveLabel(getString(R.string.filter_set))
		       .setNegativeLabel(getString(R.string.filter_cancel))
		       .setTitle(getString(R.string.vehiclecheck_filter_dialog_title));
		builder.setCancelable(true);
		builder.setResultListener(new FilterDialogListener(this));
		
		showDialog(builder);
	}

	@Override
	public void showMessage (String mileage, String registration)
	{
		this.filterLabel.setText(String.format("%s (%s)", mileage, registration));
	}
	
	@Override
	public void onFilterComplete (final int count)
	{
		setEmptyState(count > 0);
	}
	
	private void setEmptyState (final boolean hasResults)
	{
	}
	
	@Override
	public void setArgs (ChecklistScreenArgs args)
	{
		// Creates the presenter if needed so attachListener has a target. The args must implement
		// ChecklistView, or the cast fails.
		createPresenter(null);
		((ChecklistTaskContract)presenter).attachListener((ChecklistView)args);
	}
	
	@Override
	public boolean hasUnsavedChanges ()
	{
		// OverviewPresenter answers by dismissing the filter and refreshing its model, and returns
		// false.
		return ((ChecklistTaskContract)presenter).hasPendingChanges();
	}
	
	
	@Override
	public CommandBarItem getState ()
	{
		return commandBar.getItem();
	}
	
	@Override
	public void setState (CommandBarItem state)
	{
		commandBar.setItem(state);
	}
	
	/**
	 * OverviewPresenter.updateButtons calls this and setVisible with the same value, which is true
	 * when no command action is set.
	 */
	@Override
	public void setEnabled (boolean value)
	{
		commandBar.setHidden(value);
	}
	
	@Override
	public void setVisible (boolean value)
	{
		commandBar.setEnabled(value);
	}
	
	/**
	 * Routes the base class's request through createPresenter so only one presenter instance
	 * exists.
	 */
	protected ScanPresenter2 onCreatePresenter (Bundle state)
	{
		return createPresenter(state);
	}
}
