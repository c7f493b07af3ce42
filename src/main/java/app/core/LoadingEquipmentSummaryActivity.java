/*
 * Base screen for a loading equipment summary: a two-line header, an expandable list of orders,
 * and a command bar whose next action follows the summary's status. The presenter pushes data in
 * through showResult and drives dialogs through the view methods. Each dialog gets a small
 * callback class that hands the user's answer back to the presenter, often with the DialogEvent
 * the dialog was opened for. A subclass must assign adapter before showResult runs, because
 * showResult uses it without a null check. Results for request codes 1 and 2 reach the presenter
 * through onActivityResult, and resume and pause post events on the EventBus.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.app.Activity;
import android.content.Intent;
import android.util.Pair;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

public abstract class LoadingEquipmentSummaryActivity
      extends BaseActivity2<LoadingEquipmentView> implements StopsScreen {
    /**
     * Set in initViews; subclasses attach their adapter to it.
     */
    protected ExpandableListView listView;
    protected List<Long> orderStatusIds;

    private TextView firstInfoView;
    private TextView secondInfoView;
    private CommandBar actionHelper;

    protected long preselectedOrderId;
    /**
     * The last summary from showResult, which ActionMenuClickListener reads; it is null until the
     * first result arrives.
     */
    LoadingEquipmentSummary summary;
    protected LoadingEquipmentExpandableAdapter adapter;
    /**
     * Cleared at the end of the first showResult, so preselection and the initial expansion happen
     * only once.
     */
    private boolean initialLoad = true;

    public LoadingEquipmentSummaryActivity() {
        super(LoadingEquipmentSummaryActivity.class.getName());
    }


    @Override
    protected void onResume() {
        super.onResume();

        // A ModeRequest is posted on every resume and is paired with the RegistrationStoppedEvent
        // posted in onPause.
        EventBus.getDefault().post(new ModeRequest());

    }

    @Override
    public void onPause() {
        EventBus.getDefault().post(new RegistrationStoppedEvent());
        super.onPause();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                // Code 1 is used by launches such as the pickup screen in
                // LoadingEquipmentPickupActivity; any result code, cancellation included, leads to
                // showProgress.
                presenter.showProgress();

                break;

            case 2:
                // Code 2 comes from showTimeSinceUpdate. Only RESULT_OK is read, and data must
                // then carry its extras; a missing orderStatusId reads as 0.
                if (resultCode == Activity.RESULT_OK) {
                    /* get data from the Intent */
                    long orderStatusId = data.getExtras().getLong("orderStatusId");
                    String selectedLoadingEquipment = data.getExtras().getString("selectedLoadingEquipment");

                    presenter.showOrderMessage(orderStatusId, selectedLoadingEquipment);
                }

                break;
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.loading_equipment_summary_layout;
    }

    @Override protected void initViews() {
        // Commands go to DialogDismissListener, and the bar's item is replaced by setState on each
        // showResult that has status 1, 2 or 3.
        actionHelper = CommandBar.createForActivity(this, new DialogDismissListener(this));
        firstInfoView = (TextView) findViewById(R.id.loading_equipment_summary_txtInfo1);
        secondInfoView = (TextView) findViewById(R.id.loading_equipment_summary_txtInfo2);

        ImageButton imageButton = (ImageButton) findViewById(R.id.loading_equipment_summary_btnContextMenu);
        imageButton.setOnClickListener(new ActionMenuClickListener(this));

        listView = (ExpandableListView) findViewById(R.id.loading_equipment_summary_content_list);
        listView.setOnChildClickListener(new ChildClickListener(this));
    }

    @Override public int getThemeResId() {
        return R.style.RioTheme_Process;
    }

    @Override protected boolean isDrawerDisabled() {
        return true;
    }

    @Override
    public CommandBarItem getState() {
        return actionHelper.getItem();
    }

    @Override
    public void setState(CommandBarItem command) {
        actionHelper.setItem(command);
    }

    @Override
    public void setEnabled(boolean visible) {
        actionHelper.setHidden(visible);
    }

    @Override
    public void setVisible(boolean visible) {
        actionHelper.setEnabled(visible);
    }

    @Override
    public void showResult(LoadingEquipmentSummary result) {
        // Stored first, so the context-menu button always acts on the latest summary.
        summary = result;
        LoadingEquipmentCounts countsArea = result.getArea();

        // A quantity of exactly 1 puts the secondary text on top. For example, quantity 3 with
        // pending 2 shows the primary text and the plural text for 2, and quantity 3 with pending
        // 0 shows the "new" plural for 3.
        if (countsArea.getQuantity() == 1) {
            firstInfoView.setText(countsArea.getSecondaryText());
            secondInfoView.setText(countsArea.getPrimaryText());
        }
        else {
            firstInfoView.setText(countsArea.getPrimaryText());
            if (countsArea.getPendingQuantity() > 0) {
                secondInfoView.setText(
                      getResources().getQuantityString(R.plurals.loading_equipment_header_info_text,
                            countsArea.getPendingQuantity(),
                            countsArea.getPendingQuantity()));
            }
            else {
                secondInfoView.setText(
                      getResources().getQuantityString(R.plurals.loading_equipment_header_info_text_new,
                            countsArea.getQuantity(),
                            countsArea.getQuantity()));
            }
        }

        // The groups are replaced before the selection is cleared and the groups are expanded or
        // looked up, so those steps work on the new orders.
        adapter.setGroups(result.getOrders());

        // Statuses 1, 2 and 3 each set action 1 with their own label; any other status keeps the
        // current command item.
        switch (result.getStatus()) {
            case 1:
                setState(
                      new CommandBarItem().setAction(1)
                            .setLabel(getString(R.string.loading_equipment_action_next_one_to_one)));
                break;
            case 2:
                setState(
                      new CommandBarItem().setAction(1)
                            .setLabel(getString(R.string.loading_equipment_action_next_no_exchange)));
                break;
            case 3:
                setState(
                      new CommandBarItem().setAction(1)
                            .setLabel(getString(R.string.loading_equipment_action_next_deviation)));
                break;
        }
        // Drops any selection left from the previous data.
        adapter.clearSelection();

        // Only on the first result: with a preselected order id above 0, only that order's group
        // is expanded and selected; otherwise every group is expanded. Later results leave open
        // groups as they are.
        if (initialLoad && preselectedOrderId > 0) {

            collapseAllGroups();

            removeStopById(preselectedOrderId);
        }
        else if (initialLoad) {
            getActionState();
        }

        initialLoad = false;
    }

    @Override
    public void showSectionTitle(String titleRes, List<ChoiceItem> items) {
        //todo why is there a scan result callback
        showIndexedListDialog(titleRes, R.drawable.ic_alert_stop, items, new StopDialogCallback(this), new ScanResultCallback());
    }

    @Override
    public void showRouteUpdate(String text, List<ChoiceItem> items, DialogEvent event) {
        showIndexedListDialog(text, R.drawable.ic_alert_order, items, new OrderDialogCallback(this, event),
              new ScanResultCallback());
    }

    @Override
    public void showStopsForRoute(String text, List<ChoiceItem> items, DialogEvent event) {
        showIndexedListDialog(EquipmentTexts.formatWithQuantity(this, text, 0),
              R.drawable.ic_alert_loading_equipment, items,
              new LoadingEquipmentDialogCallback(this, event),
              new ScanResultCallback());
    }

    @Override
    public void setBadgeCount(int errorCode) {
        // The error code is mapped by ValidationErrors.forCode to a text, which is shown under the
        // validation error title.
        String message =
              ResourceUtils.getString3(LoadingEquipmentSummaryActivity.this, ValidationErrors.forCode(errorCode));
        showTwoLineDialog(getString(R.string.loading_equipment_validation_error_title), message,
              null, new ScanResultCallback());
    }

    @Override
    public void hideLoading() {
        showTimedMessage(getString(R.string.loading_equipment_toast_one_to_one_processed), true);
    }

    @Override
    public void clearStops() {
        showTimedMessage(getString(R.string.loading_equipment_toast_no_exchange_processed), true);
    }

    @Override
    public void showErrorMessage(String scanResult) {
        showMessageDialog(getString(R.string.loading_equipment_scan_unknown_barcode, scanResult), null,
              new ScanResultCallback());
    }

    /**
     * Each of the next six methods opens one of the two confirmation dialogs below. They differ
     * only in the callback that receives the answer, and the callbacks that take a DialogEvent
     * pass it back to the presenter.
     */
    @Override
    public void showLoading() {
        showNoExchangeConfirm(new CancelDialogCallback(this));
    }

    @Override
    public void showEmptyState() {
        showOneToOneConfirm(new ExitDialogCallback(this));
    }

    @Override
    public void removeStop(DialogEvent event) {
        showNoExchangeConfirm(new ExchangeDialogCallback(this, event));
    }

    @Override
    public void addStop(DialogEvent event) {
        showOneToOneConfirm(new SwapDialogCallback(this, event));
    }

    @Override
    public void showStop(DialogEvent event) {
        showNoExchangeConfirm(new RemoveDialogCallback(this, event));
    }

    @Override
    public void updateStop(DialogEvent event) {
        showOneToOneConfirm(new OneToOneDialogCallback(this, event));
    }

    @Override
    public void hideEmptyState() {
        showToast(getString(R.string.loading_equipment_scan_failed));
    }

    /**
     * Expands every group; used for the first result when no order is preselected.
     */
    private void getActionState() {

        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);

        }
    }

    private void collapseAllGroups() {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.collapseGroup(i);
        }
    }

    /**
     * Linear search for the first group whose order id matches; returns -1 when none matches.
     */
    private int findGroupIndex(long orderId) {
        for (int i = 0; i < adapter.getGroupCount(); i++) {

            if (adapter.getGroupAt(i).getOrderId() == orderId)
                return i;
        }
        return -1;
    }

    @Override
    public void showTimeSinceUpdate(long orderStatusId) {

        // The chosen orderStatusId and loading equipment come back under request code 2 in
        // onActivityResult.
        final Intent intent = new Intent(getContext(), LoadingEquipmentActivity2.class);
        intent.putExtra("orderStatusId", orderStatusId);

        launchIntentForResult(intent, 2);
    }

    @Override
    public void selectStopById(Long orderId) {
        // The old selection is cleared even when the order is not found, so a miss leaves nothing
        // selected.
        adapter.clearSelection();
        Pair<Integer, Integer> result = findChildPosition(orderId);
        if (result != null) {
            adapter.setSelectedChild(result.first, result.second);
            listView.expandGroup(result.first);

            // The adapter marks the row for drawing, and the list expands the group and moves to
            // the child.
            listView.setSelectedChild(result.first, result.second, true);
        }
    }

    @Override
    public void removeStopById(Long orderId) {
        // Only the matching group ends up open; when no group matches, all groups stay collapsed
        // and nothing is selected.
        collapseAllGroups();
        adapter.clearSelection();
        int groupIndex = findGroupIndex(orderId);
        if (groupIndex >= 0) {
            adapter.setSelectedGroup(groupIndex);
            listView.expandGroup(groupIndex);
            listView.setSelectedGroup(groupIndex);
        }
    }

    @Override
    public void retryLoad() {
        showToast(getString(R.string.hint_filter_reset));
    }

    /**
     * Returns the first group and child index pair whose child has this order id, or null. Every
     * child checked must have a non-null order id, because equals is called on it.
     */
    private Pair<Integer, Integer> findChildPosition(Long orderId) {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            for (int j = 0; j < adapter.getChildrenCount(i); j++) {

                if (adapter.getChildAt(i, j).getOrderId().equals(orderId))
                    return new Pair<Integer, Integer>(i, j);
            }
        }
        return null;
    }

    /**
     * Shows a confirmation before the one to one action runs.
     */
    private void showOneToOneConfirm(ResultListener callback) {
        showCustomDialog(getString(R.string.loading_equipment_action_next_one_to_one),
              R.drawable.ic_alert_info,
              getString(R.string.loading_equipment_info_input_will_be_lost), getString(R.string.ok),
              getString(R.string.cancel), null, callback, new ScanResultCallback());
    }

    /**
     * The same dialog as showOneToOneConfirm, but titled with the no-exchange action.
     */
    private void showNoExchangeConfirm(ResultListener callback) {
        showCustomDialog(getString(R.string.loading_equipment_action_no_exchange),
              R.drawable.ic_alert_info,
              getString(R.string.loading_equipment_info_input_will_be_lost),
              getString(R.string.ok), getString(R.string.cancel), null,
              callback, new ScanResultCallback());
    }
}
