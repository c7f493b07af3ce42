package app.core;

import kam.android.ids.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * List screen of route stops: the stops in a list with a text filter, the presenter's option
 * lists and questions as dialogs whose answers go back to its handleDialogEvent, and a command
 * bar. Its menu holds the filter and the route's own actions; a long press selects stops
 * (RouteSelectionCallback). Subclasses give the adapter and the presenter.
 */
public abstract class BaseRouteActivity extends BaseActivity2 implements RouteView {

    protected RouteListAdapter adapter;
    private ListView listView;
    private TextView noItemsText;
    private CommandBar commandBar;
    ActionMode actionMode;

    protected abstract RouteListAdapter newAdapter();

    protected abstract RouteListView buildPresenter(Bundle savedInstanceState);

    @Override
    protected int getLayoutId() {
        return R.layout.route_layout;
    }

    @Override
    protected void initViews() {
        noItemsText = (TextView) findViewById(R.id.route_txtNoItems);
        noItemsText.setText(R.string.dashboard_hint_no_stops_loaded);
        listView = (ListView) findViewById(R.id.route_lstStops);
        if (adapter == null) {
            adapter = newAdapter();
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RouteStopClickListener(this));
        listView.setMultiChoiceModeListener(new RouteSelectionCallback(this));
        commandBar = CommandBar.createForActivity(this, null);
    }

    /**
     * The answers of the screens the presenter opened (the schedule, the waiting period, ...).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((RouteListView) presenter).handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void sortItems(Comparator<RouteStop> comparator, boolean forceAlpha) {
        adapter.setComparator(comparator, forceAlpha);
    }

    @Override
    public void showItems(List<ChoiceItem> items, DialogEvent event) {
        showTitledItems(getString(R.string.choose_an_option), items, event);
    }

    @Override
    public void showTitledItems(String title, List<ChoiceItem> items, DialogEvent event) {
        showIndexedListDialog(title, R.drawable.ic_alert_stop, items, new RouteDialogListener(this, event), new ScanResultCallback());
    }

    /**
     * The menu: the filter, then the route's own actions, which the presenter hands to setServices.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.route_preview_menu, menu);
        boolean shown = super.onCreateOptionsMenu(menu);
        ((RouteListView) presenter).clearSelection();
        return shown;
    }

    /**
     * The filter goes to the presenter's isItemSelected, one of the route's own actions to its
     * scrollTo.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (((RouteListView) presenter).isItemSelected(item.getItemId())) {
            return true;
        }
        if (optionsMenu.findItem(item.getItemId()) != null) {
            ((RouteListView) presenter).scrollTo(item.getItemId());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The route's own actions (the schedule, the loading equipment documentation) as menu items.
     */
    @Override
    public void setServices(List<ChoiceItem> items) {
        for (ChoiceItem item : items) {
            optionsMenu.add(Menu.NONE, item.getValue(), Menu.NONE, item.resolveText(this));
        }
    }

    @Override
    public void applyQuery(RouteQuery routeQuery) {
        final List<RouteStop> stops = routeQuery != null ? routeQuery.getStops() : null;
        final boolean empty = stops == null || stops.isEmpty();
        noItemsText.setVisibility(empty ? View.VISIBLE : View.GONE);
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            adapter.setItems(stops);
        }
    }

    @Override
    public void showEmpty() {
        showToast(getString(R.string.associated_stop_already_closed));
    }

    @Override
    public void setSearchText(String searchText) {
        adapter.getFilter().filter(TextUtils.isEmpty(searchText) ? null : searchText);
    }

    /**
     * The barcode that no stop answers for, in the barcode screen.
     */
    @Override
    public void setFilter(String barcode, int requestCode) {
        Intent intent = MainNavigator.Instance.selectOrder(this);
        intent.putExtra("barcode", barcode);
        launchIntentForResult(intent, requestCode);
    }

    @Override
    public void setFilterType(int filterFlags) {
        setSearchText(null);
    }

    @Override
    public void hideFilters() {
        setSearchText(null);
    }

    @Override
    public void clearSelection() {
        exitSelection();
        adapter.clearSelection();
        listView.clearChoices();
        adapter.notifyDataSetChanged();
        setVisible(false);
    }

    /**
     * Ends the multi-selection, if one is open.
     */
    void exitSelection() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    /**
     * The actions the selected stops have in common (the presenter's setRoutes).
     */
    void showContextMenu() {
        List<RouteStop> stops = new ArrayList<>();
        for (Long id : adapter.getSelectionIds()) {
            stops.add(adapter.findItemById(id));
        }
        ((RouteListView) presenter).setRoutes(stops);
    }

    /**
     * The package tasks of the given packages; the tasks themselves wait in the StoreHolder.
     */
    @Override
    public void updateStatus(List<Long> packageIds, Integer packageType, int requestCode) {
        Intent intent = new Intent(this, OrderSelectionActivity.class);
        intent.putExtra("ids", PrimitiveListUtils.toLongArray(packageIds));
        intent.putExtra("packageType", packageType);
        launchIntentForResult(intent, requestCode);
    }

    @Override
    public void refresh4() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showStatusOptions() {
        showFilterDialog();
    }

    @Override
    public void showDeliveryOptions() {
        showFilterDialog();
    }

    @Override
    public void showConfirmationOptions() {
        showFilterDialog();
    }

    /**
     * The stops can't begin: another stop has unconfirmed changes.
     */
    @Override
    public void showWarningOptions() {
        showToast(getString(R.string.stop_begin_unconfirmed_changes_detected));
    }

    /**
     * The four filter lists in one dialog; RouteFilterListener filters the list by the chosen ids.
     */
    private void showFilterDialog() {
        RouteFilterDialog.Builder builder = new RouteFilterDialog.Builder(this);
        builder.setTitle(getString(R.string.filter_action));
        builder.setIconRes(R.drawable.ic_alert_filter);
        builder.setPositiveText(getString(R.string.filter_set));
        builder.setNegativeText(getString(R.string.filter_cancel));
        builder.setNeutralText(getString(R.string.filter_reset));
        builder.setResultListener(new RouteFilterListener(this));
        builder.setLifecycleListener(new ScanResultCallback());
        showDialogFragment(builder);
    }

    /**
     * After the stops were processed: the list shows their new state.
     */
    @Override
    public void showMessage() {
        clearSelection();
    }

    @Override
    public void showActionDetails(DialogEvent event) {
        showConfirmationDialog(getString(R.string.dialog_warning), getString(R.string.dashboard_begin_stop_warning_geofence),
                new RouteQuestionListener(this, event, false), new ScanResultCallback());
    }

    /**
     * Asks whether the stops join the stops already in process; count is the number of stops
     * asked for, barcode the scanned code, if any.
     */
    @Override
    public void showError(int count, String barcode, DialogEvent action) {
        showConfirmationDialog(getString(R.string.action_begin_stop),
                TextUtils.isEmpty(barcode) ? getResources().getQuantityString(R.plurals.stop_question_merge_into_current_process, count)
                        : getString(R.string.stop_question_merge_into_current_process_package_scanned),
                new RouteQuestionListener(this, action, true), new ScanResultCallback());
    }

    @Override
    public void showSearch() {
        setSearchText(null);
        listView.setTextFilterEnabled(true);
        listView.requestFocus();
    }

    /**
     * Nothing in the program asks this list for a map; navigation runs through the stop actions.
     */
    @Override
    public void openMap() {
    }

    @Override
    public CommandBarItem getState() {
        return commandBar.getItem();
    }

    @Override
    public void setState(CommandBarItem item) {
        commandBar.setItem(item);
    }

    @Override
    public void setEnabled(boolean hidden) {
        commandBar.setHidden(hidden);
    }

    @Override
    public void setVisible(boolean disabled) {
        commandBar.setEnabled(disabled);
    }
}
