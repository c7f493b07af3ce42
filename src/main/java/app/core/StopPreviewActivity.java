package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import kam.android.ids.R;

/**
 * The stop preview: one stop with its orders (and packages, when shown) worked on by
 * StopDetailsPresenter2. The stop and order menus and the presenter's questions are dialogs whose
 * answers go back to the presenter; the screens it asks for are started for a result that
 * onActivityResult hands back. OrderAvisActivity gives another adapter and presenter.
 */
public class StopPreviewActivity extends BaseActivity2 implements StopDetailsView {

    ItemListAdapter adapter;
    private StopDescriptionHolder descriptionHolder;
    private CommandBar commandBar;
    private boolean packagesShown;

    public StopPreviewActivity() {
        super(StopPreviewActivity.class.getName());
    }

    @Override
    protected NavigationPresenter createPresenter(Bundle savedInstanceState) {
        return buildPresenter(savedInstanceState);
    }

    protected ItemListAdapter newAdapter() {
        return new ItemListAdapter(this, new DefaultViewTypeFactory());
    }

    /**
     * Built as OrderAvisActivity builds its presenter, with the stop process screen's action
     * providers.
     */
    protected StopPreviewView2 buildPresenter(Bundle savedInstanceState) {
        OrderDetailsBuilder actions = new OrderDetailsBuilder();
        actions.setHeaderInfo(new StopActionFactory()).setFooterInfo(new OrderActionProvider()).setDetailInfo(new PackageActionProvider());
        ActionDispatcher actionDispatcher = PluginRegistry.INSTANCE.getInstances(ActionDispatcher.class).isEmpty() ? null :
                PluginRegistry.INSTANCE.getInstances(ActionDispatcher.class).get(0);
        return new StopDetailsPresenter2(this, getIntent().getExtras().getLong("stopId"),
                new OrderServiceImpl(StoreHolder2.Instance.getStore(), ConfigHolder2.Instance.getApi()), actions,
                new GlobalTaskProvider(), new DefaultTaskProvider(), DataProviderLocator.Instance.getDataProvider(), actionDispatcher);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.stop_content_layout;
    }

    @Override
    protected boolean isDrawerDisabled() {
        return true;
    }

    @Override
    protected void initViews() {
        // The packages flag comes from the launching intent, else from the stored preference.
        Bundle extras = getIntent().getExtras();
        packagesShown = extras != null && extras.containsKey("kam.android.rio.app.stop_preview.packages_shown")
                ? extras.getBoolean("kam.android.rio.app.stop_preview.packages_shown") : DataCapturePrefs.isDisplayPackages();
        commandBar = CommandBar.createForActivity(this, new StopPreviewListener(this, StopPreviewListener.COMMAND, null));
        if (adapter == null) {
            adapter = newAdapter();
        }
        View descriptionContainer = findViewById(R.id.stop_description_container);
        descriptionContainer.setOnClickListener(new StopPreviewListener(this, StopPreviewListener.DETAILS, null));
        descriptionHolder = new StopDescriptionHolder(getContext(), descriptionContainer);
        descriptionHolder.getContextMenuButton().setOnClickListener(new StopPreviewListener(this, StopPreviewListener.STOP_MENU, null));
        ListView listView = (ListView) findViewById(R.id.stop_content_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new StopPreviewListener(this, StopPreviewListener.ITEM, null));
        findViewById(R.id.stop_content_scanned_barcode_layout).setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((StopPreviewView2) presenter).handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isActive() {
        return packagesShown;
    }

    @Override
    public void showStopData(RouteSearchParams data, List<ListItemSource> packages) {
        descriptionHolder.bind(data);
        adapter.setItems(packages);
    }

    /**
     * The geofence warning before a stop begins; confirmed, the presenter begins it without the
     * check.
     */
    @Override
    public void showError(DialogEvent event) {
        showConfirmationDialog(getString(R.string.dialog_warning), getString(R.string.stop_process_begin_stop_warning_geofence),
                new StopPreviewListener(this, StopPreviewListener.GEOFENCE, event), new ScanResultCallback());
    }

    /**
     * The scanned order belongs to another stop; confirmed, that stop opens.
     */
    @Override
    public void showFailure(DialogEvent event) {
        showConfirmationDialog(getString(R.string.dialog_question), getString(R.string.stop_question_show_unconfirmed_stops_details),
                new StopPreviewListener(this, StopPreviewListener.OTHER_STOP, event), new ScanResultCallback());
    }

    @Override
    public void showDetails(String title, List<ChoiceItem> choices, DialogEvent event) {
        showIndexedListDialog(title, R.drawable.ic_alert_order, choices, new StopPreviewListener(this, StopPreviewListener.ORDER_MENU, event), new ScanResultCallback());
    }

    @Override
    public void showItems(String title, List<ChoiceItem> choices) {
        showIndexedListDialog(title, R.drawable.ic_alert_stop, choices, new StopPreviewListener(this, StopPreviewListener.STOP_MENU, null), new ScanResultCallback());
    }

    /**
     * Asks whether the stop joins the stops in process; without an event it only tells.
     */
    @Override
    public void showWarning(String barcode, DialogEvent event) {
        showConfirmationDialog(getString(R.string.action_begin_stop),
                TextUtils.isEmpty(barcode) ? getResources().getQuantityString(R.plurals.stop_question_merge_into_current_process, 1)
                        : getString(R.string.stop_question_merge_into_current_process_package_scanned),
                event == null ? null : new StopPreviewListener(this, StopPreviewListener.BEGIN, event), new ScanResultCallback());
    }

    @Override
    public void showBarcode(Integer code) {
        showTwoLineDialog(getString(R.string.dialog_error), code == null ? null : String.valueOf(code), null, new ScanResultCallback());
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showPackageSelection(int orderType, List<Long> orderIds, int requestCode) {
        Intent intent = new Intent(this, RouteStatusActivity.class);
        intent.putExtra("ids", PrimitiveListUtils.toLongArray(orderIds));
        intent.putExtra("orderType", orderType);
        launchIntentForResult(intent, requestCode);
    }

    @Override
    public void showPackageList(List<Long> packages, Integer packageType, int requestCode) {
        Intent intent = new Intent(this, OrderSelectionActivity.class);
        intent.putExtra("ids", PrimitiveListUtils.toLongArray(packages));
        intent.putExtra("packageType", packageType);
        launchIntentForResult(intent, requestCode);
    }

    @Override
    public void showPackageIds(List<Long> stopIds, boolean inProcess, int requestCode) {
        launchIntentForResult(new WaitingPeriodIntents(stopIds).createIntent(this, inProcess), requestCode);
    }

    @Override
    public void showIdsAt(String barcode, List<Long> orderIds, int requestCode) {
        Intent intent = new Intent(this, ScannedOrderSelectionActivity.class);
        intent.putExtra("orderIds", PrimitiveListUtils.toLongArray(orderIds));
        intent.putExtra("barcode", barcode);
        launchIntentForResult(intent, requestCode);
    }

    /**
     * The stop details of the given stops.
     */
    @Override
    public void finishPackageResult(List<Long> stopIds) {
        Intent intent = MainNavigator.Instance.stopDetail(this);
        intent.putExtra("ids", PrimitiveListUtils.toLongArray(stopIds));
        launchIntent(intent);
    }

    @Override
    public void showOrderItem(OrderItem order, int requestCode) {
        Intent intent = MainNavigator.Instance.detailDialog(this);
        intent.putExtra("id", order.getId());
        intent.putExtra("inProcess", order.getBadgeCount() == 1);
        intent.putExtra("menuResId", OrderButtonBarLayouts.getButtonBarLayout(order.getStatus()));
        launchIntentForResult(intent, requestCode);
    }

    /**
     * The redispatch screen for stops (itemType 1) or orders (2).
     */
    @Override
    public void showSelection(int itemType, long[] ids, int requestCode) {
        Intent intent = new Intent(this, RedispatchActivity.class);
        intent.putExtra("itemType", itemType);
        intent.putExtra("stopIds", ids);
        launchIntentForResult(intent, requestCode);
    }

    @Override
    public void showItemsWithMode(List<HintTask> items, int requestCode) {
        launchIntentForResult(PickupTaskActivity.createIntent(this, items), requestCode);
    }

    @Override
    public void showStop(long id) {
        Intent intent = MainNavigator.Instance.stopPreview(this);
        intent.putExtra("stopId", id);
        launchIntent(intent);
    }

    /**
     * The begun stop in process, with the scanned package, if any.
     */
    @Override
    public void showRoute(SelectionState selection) {
        Intent intent = MainNavigator.Instance.stopProcess(this);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (selection != null) {
            intent.putExtra("scanned_package_data", selection);
        }
        launchIntent(intent);
    }

    /**
     * The barcode that no stop here answers for, in the barcode screen.
     */
    @Override
    public void showPrompt(String barcode, int requestCode) {
        Intent intent = MainNavigator.Instance.selectOrder(this);
        intent.putExtra("barcode", barcode);
        launchIntentForResult(intent, requestCode);
    }

    @Override
    public void showState(Address location) {
        new NavigateAction().execute(location, this);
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
