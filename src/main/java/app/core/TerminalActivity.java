/*
 * Container list screen: a BarcodeScanPresenter loads items into an ItemAdapter3 that supports
 * filtering, search and multi-select. The presenter drives the screen through the view methods,
 * most of which open a message or choice dialog. Filter choices are three int ids kept in the
 * activity's private preferences; applyFilters turns them into an adapter matcher.
 * onFilterComplete, updateFilterIcon and the two reset buttons keep the empty-state views and the
 * filter icon in line with that matcher. Selection lives in the adapter, is edited through
 * SelectionModeCallback and survives recreation through the saved-state bundle.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.core.Action1;
import app.core.IntRange;

public class TerminalActivity extends BaseActivity2 implements TourListView,
        ItemAdapter3.ItemSelectListener, Filter.FilterListener {

    ItemAdapter3 adapter;                                                       // Adapter für die Container-Liste
    ActionMode actionMode;                                                      // ActionMode für Mehrfachauswahl
    private TextView noItemsText;                                               // Hinweis, wenn keine Einträge vorhanden sind
    private int selectedTypeId = -1;                                            // aktuell gewählter Typ-Filter (-1 = aus den Prefs laden)
    private int selectedReleaseStatusId = -1;                                   // aktuell gewählter Freigabestatus-Filter (-1 = aus den Prefs laden)
    private int selectedProcessingStatusId = -1;                                // aktuell gewählter Bearbeitungsstatus-Filter (-1 = aus den Prefs laden)
    private final RouteFilterOptions2 filterOptions = new RouteFilterOptions2(); // Quelle für Filteroptionen
    private View summaryView;                                                   // enthält zusammenfassende Anzeige (Fortschrittsleiste, -text)
    private ProgressBar progressBar2;                                           // Fortschrittsanzeige
    private TextView numContainerText;                                          // z.B. 12/18
    /**
     * Reset area inside the list footer, visible only when items match and a filter is active.
     */
    private LinearLayout resetContainer;
    /**
     * Shown instead of the no-items text when an active filter leaves nothing to show.
     */
    private LinearLayout resetFilterContainer;
    private RelativeLayout resetFooter;                                         // Layout mit Filter-Resett-Button
    private final AbsListView.MultiChoiceModeListener multiChoiceListener = new SelectionModeCallback(this);
    private Subscription2 searchHandle;                                       // Abonnement der Suchabfragen

    public TerminalActivity() {
        super(TerminalActivity.class.getName());
    }

    /**
     * Reads the confirm_container boolean extra from the intent and passes it to DisplayLoader,
     * the item source added to the new BarcodeScanPresenter.
     */
    protected SelectableListView createNavigationPresenter(Bundle savedInstanceState) {
        boolean showProgress = getIntent()
                .getBooleanExtra("kam.android.rio.terminal.confirm_container", false);
        BarcodeScanPresenter presenter = new BarcodeScanPresenter(
                this,
                new ServiceFactory(),
                new GlobalTaskProvider(),
                new DefaultTaskProvider());
        presenter.addItemSource(new DisplayLoader(showProgress, new RecordLoader(),
                DataProviderLocator.Instance.getProvider()));
        return presenter;
    }

    @Override
    protected NavigationPresenter createPresenter(Bundle savedInstanceState) {
        // Calls createNavigationPresenter again, so every call builds a new BarcodeScanPresenter.
        return createNavigationPresenter(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.terminal_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // loadSavedFilters applies the stored filters to the adapter, so the adapter must already
        // exist once super.onCreate has returned.
        super.onCreate(savedInstanceState);
        loadSavedFilters();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The selection is saved only while the action mode is active and something is selected.
        // The adapter's selected position is stored under "selectedItemType" and is fed back as
        // the type to setSelectionIds on restore.
        if (actionMode != null && adapter.hasSelection()) {
            outState.putInt("selectedItemType", adapter.getSelectedPosition());
            outState.putLongArray("selectedItems", PrimitiveListUtils.toLongArray(adapter.getSelectionIds()));
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores only if the action mode has already been recreated at this point; the -1
        // default for the type marks a bundle that holds no saved selection.
        if (savedInstanceState != null && actionMode != null) {
            long[] selectedItemIds = savedInstanceState.getLongArray("selectedItems");
            int selectedItemType = savedInstanceState.getInt("selectedItemType", -1);
            if (selectedItemIds != null && selectedItemType != -1) {
                adapter.setSelectionIds(selectedItemType, PrimitiveListUtils.toLongList(selectedItemIds));
                actionMode.setTitle(String.valueOf(adapter.getSelectionCount()));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The two events bracket the visible phase: ModeRequest is posted after super.onResume,
        // and RegistrationStoppedEvent before super.onPause.
        EventBus.getDefault().post(new ModeRequest());
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().post(new RegistrationStoppedEvent());
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to the presenter after the base class has seen them.
        super.onActivityResult(requestCode, resultCode, data);
        ((SelectableListView) presenter).handleResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Ends the search query subscription made in onCreateOptionsMenu.
        ResourceCloser.closeAll(searchHandle);
        super.onDestroy();
    }

    @Override
    protected boolean isDrawerDisabled() {
        return true;
    }

    @Override
    protected void initViews() {
        Button resetButton = (Button) findViewById(R.id.terminal_reset_filter);
        resetButton.setOnClickListener(new ResetFilterClickListener2(this));
        resetFilterContainer = (LinearLayout) findViewById(R.id.terminal_cntResetFilter);
        summaryView = findViewById(R.id.terminal_cntSummary);
        numContainerText = (TextView) findViewById(R.id.terminal_txtNumContainer);
        progressBar2 = (ProgressBar) findViewById(R.id.terminal_prgContainer);
        noItemsText = (TextView) findViewById(R.id.terminal_txtNoItems);
        // The footer is a RelativeLayout built in code and filled from reset_button, so its reset
        // container and button are looked up inside it rather than in the activity.
        resetFooter = new RelativeLayout(TerminalActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.reset_button, resetFooter, true);
        resetContainer = (LinearLayout) resetFooter.findViewById(R.id.reset_button_cntReset);
        Button footerResetButton = (Button) resetFooter.findViewById(R.id.reset_button_btnReset);
        footerResetButton.setOnClickListener(new FooterResetClickListener(this));
        // The adapter is created once and then kept, so a repeated initViews reuses its items,
        // selection and matcher; the activity acts as its item-select and filter listener.
        if (adapter == null) {
            adapter = new ItemAdapter3(this)
                    .addViewType(new LoadingListAdapter())
                    .setItemListener(this);
            adapter.setFilterListener(this);
        }
        ListView listView = (ListView) findViewById(R.id.terminal_lstContainer);
        listView.setAdapter(adapter);
        // Multiple-modal choice routes long presses to multiChoiceListener, which starts the
        // action mode, while plain clicks go to ItemClickListener10.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(multiChoiceListener);
        listView.addFooterView(resetFooter);
        listView.setOnItemClickListener(new ItemClickListener10(this));
    }

    @Override
    public void addItems(List<BaseItem> items) {
        adapter.setItems(items);
    }

    /**
     * A null range hides the summary; otherwise start/end is shown as text and as progress. For
     * example, start 12 and end 18 give "12/18" and a bar at 12 of 18.
     */
    @Override
    public void showDetails(IntRange value) {
        if (value == null) {
            summaryView.setVisibility(View.GONE);
        } else {
            summaryView.setVisibility(View.VISIBLE);
            String content = "" + value.getStart() + "/" + value.getEnd();
            numContainerText.setText(content);
            progressBar2.setMax(value.getEnd());
            progressBar2.setProgress(value.getStart());
            progressBar2.setContentDescription(content);
        }
    }

    @Override
    public void sortItems(Comparator<BaseItem> comp, boolean isReversed) {
        adapter.setComparator(comp, isReversed);
    }

    @Override
    public void openItem(BaseItem item) {
        ((SelectableListView) presenter).openItem(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.terminal_menu, menu);
        // The previous search subscription is closed before a new one is made, because the menu
        // can be created more than once.
        ResourceCloser.closeAll(searchHandle);
        searchHandle = AppSearchView.findSearchView(menu, R.id.terminal_action_search, createActionExpandListener())
                .subscribeQueries(createSearchListener());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Refreshes the filter icon each time the menu is prepared, so it reflects the current
        // matcher.
        updateFilterIcon();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The presenter decides: when isItemEnabled returns true the item counts as handled here,
        // otherwise the base class gets it.
        if (!((SelectableListView) presenter).isItemEnabled(menuItem.getItemId()))
            return super.onOptionsItemSelected(menuItem);
        return true;
    }

    @Override
    public void showContent() {
        // Ends multi-select and drops the adapter's selection; the adapter null check covers calls
        // made before initViews.
        finishActionMode();
        if (adapter != null)
            adapter.clearSelection();
    }

    @Override
    public void showFilters(List<ChoiceItem> filters, DialogEvent gs) {
        showItems(getString(R.string.choose_an_option), filters, gs);
    }

    @Override
    public void showItems(String title, List<ChoiceItem> items, DialogEvent gs) {
        // The chosen entry's code comes back through ListDialogCallback and reaches the
        // presenter's setStatus together with gs.
        showIndexedListDialog(title, R.drawable.ic_alert_loading, items, new ListDialogCallback(this, gs), new ScanResultCallback());
    }

    /**
     * Opens the filter dialog preset with the resolved type, release and processing ids, plus an
     * icon that shows whether a matcher is active. The chosen values return through
     * TerminalFilterResultListener.
     */
    @Override
    public void hideProgress() {
        SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
        int icon = adapter.getItemMatcher() != null ?
                R.drawable.ic_alert_filter_set : R.drawable.ic_alert_filter;
        TerminalFilterDialog.Builder builder = new TerminalFilterDialog.Builder(getContext());
        builder.setNeutralText(getString(R.string.filter_reset));
        builder.setPositiveText(getString(R.string.filter_set));
        builder.setNegativeText(getString(R.string.filter_cancel));
        builder.setCancelable(true);
        builder.setTypeFilter(loadTypeId(prefs));
        builder.setReleaseStatusFilter(loadReleaseStatusId(prefs));
        builder.setProcessingStatusFilter(loadProcessingStatusId(prefs));
        builder.setTitle(getString(R.string.filter_action));
        builder.setIconRes(icon);
        builder.setLifecycleListener(new ScanResultCallback());
        builder.setResultListener(new TerminalFilterResultListener(this));
        showDialogFragment(builder);
    }

    /**
     * Ignores itemTitle and shows fixed dialog text; the dialog result passes gs to the
     * presenter's setFilter through OperationListCallback.
     */
    @Override
    public void openItem(String itemTitle, DialogEvent gs) {
        showTitledMessageDialog(getString(R.string.terminal_view_info_title_operation_list_not_in_process),
                getString(R.string.terminal_view_info_content_operation_list_not_in_process),
                new OperationListCallback(this, gs),
                new ScanResultCallback());
    }

    /**
     * orderId is formatted into the not-found text, and the dialog result clears the selection.
     */
    @Override
    public void showMessage(String orderId) {
        showTitledMessageDialog(getString(R.string.terminal_view_info_title_container_not_found),
                getString(R.string.terminal_view_info_content_container_not_found, orderId),
                new ContainerNotFoundCallback(this),
                new ScanResultCallback());
    }

    /**
     * Formats title into the order-not-found text; no result listener is attached.
     */
    @Override
    public void showError(String title) {
        showTitledMessageDialog(getString(R.string.terminal_view_info_title_order_not_found),
                getString(R.string.terminal_view_info_content_order_not_found, title),
                null,
                new ScanResultCallback());
    }

    /**
     * Shows the cancellation message; its result clears the selection through
     * OperationCancelledCallback.
     */
    @Override
    public void showProgress() {
        showTitledMessageDialog(null,
                getString(R.string.operation_list_info_content_operation_list_cancelled),
                new OperationCancelledCallback(this),
                new ScanResultCallback());
    }

    @Override
    public void clearItems() {
        showTitledMessageDialog(getString(R.string.terminal_view_info_title_packages_to_be_unloaded),
                getString(R.string.terminal_view_info_content_packages_to_be_unloaded),
                null,
                new ScanResultCallback());

    }

    @Override
    public void refresh6() {
        showTitledMessageDialog(getString(R.string.terminal_view_info_title_pending_release),
                getString(R.string.terminal_view_info_content_pending_release),
                null,
                new ScanResultCallback());
    }

    @Override
    public void hideOptions() {
        showToast(getString(R.string.stop_package_menu_no_options));
    }

    /**
     * Does nothing when no mode is active, and clears the reference after finishing the mode.
     */
    final void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }

    /**
     * Collects the selected items by id, skipping and logging ids that are no longer in the
     * adapter, and passes the list to the presenter's setItems. Example: selection ids 5 and 9
     * with only 5 present give a one-item list and one warning.
     */
    final void finish2() {
        List<BaseItem> selectedItems = new ArrayList<>(adapter.getSelectionIds().size());
        for (long id : adapter.getSelectionIds()) {
            BaseItem item = adapter.findItemById(id);
            if (item != null)
                selectedItems.add(item);
            else
                logger.warn("Item does not exist anymore, id={}.", id);
        }
        ((SelectableListView) presenter).setItems(selectedItems);
    }

    /**
     * Setting -1 makes the next loadTypeId, loadReleaseStatusId and loadProcessingStatusId calls
     * read the ids from preferences again.
     */
    final void resetFilterState() {
        selectedTypeId = -1;
        selectedReleaseStatusId = -1;
        selectedProcessingStatusId = -1;
    }

    /**
     * Persists the three ids with apply, which writes in the background, then applies them to the
     * adapter straight away.
     */
    void saveFilters(int typeId, int releaseStatusId, int processingStatusId) {
        SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE).edit();
        editor.putInt("filter_type_id", typeId);
        editor.putInt("filter_release_status_id", releaseStatusId);
        editor.putInt("filter_processing_status_id", processingStatusId);
        editor.apply();
        applyFilters(typeId, releaseStatusId, processingStatusId);
    }

    /**
     * The matcher is removed, so every item shows, only when the low bit is set in all three ids;
     * any id with bit 0 clear installs a TerminalFilterPredicate. Example: (1, 1, 1) or (3, 1, 5)
     * clear it, while (2, 1, 1) sets one. Note that the predicate takes the processing status
     * before the release status.
     */
    protected void applyFilters(int typeId, int releaseStatusId, int processingStatusId) {
        if ((typeId & 1) != 0 && (releaseStatusId & 1) != 0 && (processingStatusId & 1) != 0)
            adapter.setItemMatcher((ItemFilter2) null);
        else
            adapter.setItemMatcher(new TerminalFilterPredicate(typeId, processingStatusId, releaseStatusId));
    }

    private int loadProcessingStatusId(SharedPreferences prefs) {
        return resolveSavedId(prefs, "filter_processing_status_id",
                selectedProcessingStatusId, 1, filterOptions.getProcessingFilterItems(this));
    }

    private int loadReleaseStatusId(SharedPreferences prefs) {
        return resolveSavedId(prefs, "filter_release_status_id",
                selectedReleaseStatusId, 1, filterOptions.getReleaseFilterItems(this));
    }

    private int loadTypeId(SharedPreferences prefs) {
        return resolveSavedId(prefs, "filter_type_id",
                selectedTypeId, 1, filterOptions.getLoadingFilterItems(this));
    }

    /**
     * A current value other than -1 is returned unchanged. For -1, the stored id (or defaultValue
     * if nothing is stored) is taken only if some option has that id; otherwise -1 is returned.
     * Example: with options 1, 2 and 4, stored 4 gives 4, stored 7 gives -1, and nothing stored
     * gives 1.
     */
    private int resolveSavedId(SharedPreferences prefs, String key, int currentValue, int defaultValue,
                               List<FilterOption> options) {
        int result = currentValue;
        // gespeicherten Wert nur übernehmen, wenn er zu einer der Optionen passt
        if (result == -1) {
            for (FilterOption o : options) {
                int id = prefs.getInt(key, defaultValue);
                if (o.getId() == id) {
                    result = id;
                    break;
                }
            }
        }
        return result;
    }

    public MenuItem.OnActionExpandListener createActionExpandListener() {
        return AppSearchView.createExpandListener(this, null,
                new FilterRequest(this));
    }

    private void loadSavedFilters() {
        SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
        // Reads all three ids and applies them without writing them back. An id resolved to -1 has
        // bit 0 set, so on its own it does not force a matcher.
        applyFilters(loadTypeId(prefs), loadReleaseStatusId(prefs), loadProcessingStatusId(prefs));
    }

    /**
     * count is the number of items left after filtering, and any count above zero counts as
     * matching.
     */
    @Override
    public void onFilterComplete(int count) {
        updateFilterVisibility(count > 0);
    }

    /**
     * Four states: matches with a matcher show the footer reset; matches without a matcher hide
     * all three views; no matches with a matcher show the reset-filter box; no matches without a
     * matcher show the no-items text.
     */
    private void updateFilterVisibility(boolean matching) {
        if (matching) {
            resetFilterContainer.setVisibility(View.GONE);
            noItemsText.setVisibility(View.GONE);
            if (adapter.getItemMatcher() != null) {
                resetContainer.setVisibility(View.VISIBLE);
            } else {
                resetContainer.setVisibility(View.GONE);
            }
        } else {
            if (adapter.getItemMatcher() != null) {
                resetContainer.setVisibility(View.GONE);
                noItemsText.setVisibility(View.GONE);
                resetFilterContainer.setVisibility(View.VISIBLE);
            } else {
                resetContainer.setVisibility(View.GONE);
                noItemsText.setVisibility(View.VISIBLE);
                resetFilterContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets both the in-memory ids and the stored ones to 1, which clears the matcher, and then
     * updates the menu icon.
     */
    protected void getActionState() {
        resetFilterState();
        saveFilters(1, 1, 1);
        updateFilterIcon();
    }

    final void updateFilterIcon() {
        // optionsMenu is null until the menu exists; in that case the icon is left for
        // onPrepareOptionsMenu to set.
        if (optionsMenu != null) {
            android.view.MenuItem item = optionsMenu.findItem(R.id.terminal_action_set_filter);
            if (adapter.getItemMatcher() != null) {
                item.setIcon(R.drawable.ic_action_filter_set);
            } else
                item.setIcon(R.drawable.ic_action_filter);
        }
    }

    private Action1<String> createSearchListener() {
        return new SearchQueryListener4(this);
    }
}
