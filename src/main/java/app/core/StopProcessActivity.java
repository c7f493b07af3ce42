/*
 * Screen that lists a stop's content and serves as the view for a StopDetailsPresenter3, which it
 * builds in applyEnterTransition and later reaches through the presenter field cast to
 * StopContentView. The presenter drives the screen through the StopPreviewView methods here: they
 * show dialogs and toasts, open other activities, and pass dialog answers back through callbacks
 * built from this activity and a DialogEvent. Four integer filter ids come from the launching
 * intent, from saved state or from the activity's private SharedPreferences. applyFilters turns
 * them into an adapter filter or null, and the adapter's onFilterComplete count then decides which
 * empty-list or reset views show. The packages flag follows the same path from intent or
 * preferences, is toggled from the menu, and is forwarded to the presenter.
 */
package app.core;

import app.core.ContainerTextResources.ContainerTextHints;
import app.core.DetailResources.OrderLoadingResources;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Filter.FilterListener lets the adapter report, after each filter run, how many rows remain; that
 * count drives the empty and reset views.
 */
public class StopProcessActivity extends BaseActivity2 implements StopPreviewView, Filter.FilterListener {

  /**
   * Built in initViews with a StopResultCallback. getState, setState, setProgressVisible and
   * setRefreshing all delegate to it; setProgressVisible forwards its flag to setHidden, and
   * setRefreshing forwards its flag to setEnabled.
   */
  private CommandBar stateHolder;
  /**
   * Created at most once in initViews through getActionState. It holds the items, the active
   * filter and the multi-choice selection that the menu, save and restore code read.
   */
  ItemListAdapter adapter;
  View descriptionContainer;
  StopDescriptionHolder descriptionHolder;
  private TextView barcodeText;
  private TextView statusText;
  private TextView infoText;
  private ImageView typeImage;
  private LinearLayout filterResetContainer;
  private LinearLayout resetButtonContainer;
  ScannedBarcodeLayout scannedBarcodeLayout;
  private TextView noItemsText;
  /**
   * Query subscription of the menu's search view. It is closed before a new one is made in
   * onCreateOptionsMenu and again in onDestroy, so a recreated menu never leaves an older query
   * subscription live.
   */
  private Subscription2 searchController;

  /**
   * The filter options on this screen.
   */
  private final FilterOptionsProvider filterOptions = new FilterOptionsProvider();

  // Stored filtering applied from other screens.
  /** Filter value requested by other activity. */
  private int filterOtherId = -1;

  /** Status filter value requested by other activity. */
  private int filterStatusId = -1;

  /** Filter value requested by other activity. */
  private int filterConfirmationId = -1;

  /**
   * Filter value requested by other activity.
   */
  private int filterTypeId = -1;


  /**
   * Set from the intent extra or DataCapturePrefs on a fresh start and from saved state after
   * recreation; hasFilter hands this value to the presenter.
   */
  private boolean packagesShown = false;

  /**
   * Built once with the activity and attached to the list in initViews, so every list item
   * selection goes through the same listener instance.
   */
  private final AbsListView.MultiChoiceModeListener multiChoiceListener = new ItemChoiceListener(this);

  /**
   * This class never assigns it a non-null value; finishActionMode resets it to null. Selection is
   * saved and restored only while it is non-null.
   */
  ActionMode actionMode;


  public StopProcessActivity() {
    super(StopProcessActivity.class.getName());
  }

  /**
   * applyEnterTransition builds the presenter; whether savedInstanceState is null decides if
   * scanned package data is taken from the intent.
   */
  @Override protected NavigationPresenter createPresenter(Bundle savedInstanceState) {
    return applyEnterTransition(savedInstanceState);
  }

  /**
   * {@inheritDoc}
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // On a fresh start the filters and the packages flag come from the launching intent. After
    // recreation the flag and the saved filter overrides are read here, from the keys written in
    // onSaveInstanceState.
    if (savedInstanceState == null) {
      /* No state to restore */
      readPredefinedFilters(getIntent());
      readPackagesShown(getIntent());
    } else {
      this.packagesShown = savedInstanceState.getBoolean("packages_shown");
      restoreFilters(savedInstanceState);
    }

    // Runs after the intent or saved values are in place, because loadFilterValue lets any id
    // other than -1 win over the stored preference.
    loadFilters();
  }

  @Override protected void onResume() {
    super.onResume();
    // Paired with the RegistrationStoppedEvent posted in onPause, so the two events bracket the
    // time the screen is in the foreground.
    EventBus.getDefault().post(new ModeRequest());
  }

  @Override protected void onPause() {
    EventBus.getDefault().post(new RegistrationStoppedEvent());
    super.onPause();
  }

  @Override protected void onDestroy() {
    // Releases the search subscription before the base class tears down the activity.
    ResourceCloser.closeAll(searchController);
    super.onDestroy();
  }

  @Override protected boolean isDrawerDisabled() {
    return true;
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.stop_process_menu, menu);
    // The menu can be created more than once, so the previous search subscription is closed before
    // it is replaced.
    ResourceCloser.closeAll(searchController);
    searchController = AppSearchView.findSearchView(menu, R.id.stop_process_action_search,
        createSearchExpandListener()).subscribeQueries(createSearchCallback());
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handled ids return true. The filter item only asks the presenter to reload the list, unfold
    // toggles the packages flag, and manual input opens the input dialog.
    int id = item.getItemId();
    if (id == R.id.stop_process_action_set_filter) {
      resetFilter();
    } else if (id == R.id.stop_process_action_unfold) {
      setPackagesShown(!this.packagesShown );
    } else if (id == R.id.stop_process_action_manual_input) {
      showDialogWithOptions(new ScanResultCallback());
    } else {
      return super.onOptionsItemSelected(item);
    }

    return true;
  }

  private void setPackagesShown(boolean packagesShown) {
    // Besides the field, the new value is written to DataCapturePrefs, so a later fresh start
    // without the intent extra reuses it; the presenter and the menu icon are then updated.
    logger.info("Action 'UNFOLD' performed (showPackages={}).", packagesShown);
    this.packagesShown = packagesShown;
    DataCapturePrefs.setDisplayPackages(packagesShown);
    ((StopContentView) presenter).setPackagesShown(packagesShown);
    updateUnfoldItem();
  }

  protected void resetFilter() {
    ((StopContentView) presenter).reloadList();
  }

  @Override public boolean onPrepareOptionsMenu(Menu menu) {
    // Runs each time the menu is about to show, so the unfold and filter icons match state that
    // changed while the menu was hidden.
    updateUnfoldItem();
    updateFilterMenuIcon();
    return super.onPrepareOptionsMenu(menu);
  }

  public MenuItem.OnActionExpandListener createSearchExpandListener() {
    return AppSearchView.createExpandListener(this, null, new FilterRefreshTask(this));
  }

  private Action1<String> createSearchCallback() {
    return new FilterTextListener(this);
  }

  private void updateUnfoldItem() {
    // Called before the options menu exists, there is nothing to update yet.
    Menu menu = getMenu();
    if (menu == null) {
      return;
    }

    // The item is expected to exist in stop_process_menu; it is used without a null check.
    MenuItem item = menu.findItem(R.id.stop_process_action_unfold);

    if (this.packagesShown) {
      item.setTitle(getText(R.string.action_unfold_less));
      item.setIcon(R.drawable.ic_action_unfold_less);
    } else {
      item.setTitle(getText(R.string.action_unfold_more));
      item.setIcon(R.drawable.ic_action_unfold_more);
    }
  }

  public void loadFilters() {
    // getPreferences returns preferences private to this activity, so these filter keys are shared
    // by no other screen.
    SharedPreferences preferences = getPreferences(MODE_PRIVATE);

    int cargoType = loadTypeFilter(preferences);
    int itemStatus = loadStatusFilter(preferences);
    int confirmationState = loadConfirmationFilter(preferences);
    int warningLevel = loadOtherFilter(preferences);
    applyFilters(cargoType, itemStatus, confirmationState, warningLevel);
  }

  /**
   * Reads filter settings contained in the intent.
   *
   * @param intent The intent with predefined filter.
   */
  private void readPredefinedFilters(Intent intent) {
    // Without extras, the ids keep their earlier values.
    Bundle bundle = intent.getExtras();
    if (bundle == null) {
      return; /* no state to restore */
    }

    // Only the other and status filters can be preset by another screen; type and confirmation
    // stay -1 here. For example, extras holding status 4 give filterStatusId 4 and leave
    // filterOtherId at -1.
    List<String> filterKeys = new ArrayList<String>();
    filterKeys.add("kam.android.rio.route_content.predefined_filter.other");
    filterKeys.add("kam.android.rio.route_content.predefined_filter.status");

    for (String key : filterKeys) {
      // -1 stands for "key absent", so a sender cannot preset a filter to -1 itself.
      int value = bundle.getInt(key, -1);
      if (value != -1) {
        switch (key) {
          case "kam.android.rio.route_content.predefined_filter.other":
            filterOtherId = value;
            break;
          case "kam.android.rio.route_content.predefined_filter.status":
            filterStatusId = value;
            break;
        }
      }
    }

  }


  /**
   * Reads if packages shown.
   *
   * @param intent The intent with packages shown.
   */
  private void readPackagesShown(Intent intent) {
    Bundle bundle = intent.getExtras();
    // An explicit extra wins; the stored preference is used when the key is missing and also as
    // getBoolean's fallback.
    if (bundle != null && bundle.containsKey("kam.android.rio.app.stop_preview.packages_shown")) {
      packagesShown = bundle.getBoolean("kam.android.rio.app.stop_preview.packages_shown",
          DataCapturePrefs.isDisplayPackages());
    } else {
      packagesShown = DataCapturePrefs.isDisplayPackages();
    }
  }

  @Override
  public void resetSelection() {
    // Action mode is ended before the selection is cleared; adapter is still null if initViews has
    // not run yet.
    finishActionMode();
    if (adapter != null) {
      adapter.clearSelection();
    }
  }

  @Override
  public void showUnconfirmedStopsDialog(DialogEvent dialogEvent) {
    // Like most dialogs here, it gets an answer callback built from this activity and the
    // presenter's DialogEvent, plus a new ScanResultCallback as the second callback.
    showConfirmationDialog(getString(R.string.dialog_question),
        getString(R.string.stop_question_show_unconfirmed_stops_details),
        new OptionResultCallback(this, dialogEvent), new ScanResultCallback());
  }

  @Override
  public void showUnconfirmedStopContent(long stopId) {
    logger.info("Action 'SHOW_UNCONFIRMED_STOPS_CONTENT' for stop {} performed.", stopId);
    // The stop id travels as the "stopId" extra of the stop preview intent.
    Intent intent = MainNavigator.Instance.stopPreview(this);
    intent.putExtra("stopId", stopId);
    launchIntent(intent);
  }

  @Override
  public void openScannedOrders(long[] orderIds, String barcode, int requestCode) {
    // Arrays.toString makes the id array readable in the log instead of printing an array
    // reference.
    logger.info("Action 'SCANNED_ORDER_SELECTION' for orders {} performed.", Arrays.toString(orderIds));
    Intent intent = new Intent(getContext(), ScannedOrderSelectionActivity.class);
    intent.putExtra("orderIds", orderIds);
    intent.putExtra("barcode", barcode);
    launchIntentForResult(intent, requestCode);
  }

  @Override public void showScannedBarcode(ListItem2 result) {
    // A null result hides the scanned-barcode panel and drops its click handler, so a tap on the
    // hidden view does nothing.
    if (result == null) {
      scannedBarcodeLayout.setVisibility(View.GONE);
      scannedBarcodeLayout.setOnClickListener(null);
      return;
    }

    barcodeText.setText(result.getTitle());
    statusText.setText(result.getSubtitle());

    // TextUtils.isEmpty treats null and "" the same, so the info line is hidden for either.
    if (!TextUtils.isEmpty(result.getDescription())) {
      infoText.setText(result.getDescription());
      infoText.setVisibility(View.VISIBLE);
    } else {
      infoText.setVisibility(View.GONE);
    }
    typeImage.setImageDrawable(result.getIcon());
    scannedBarcodeLayout.setOnClickListener(
      new ItemActionHandler(this, result));

    // Made visible only after all texts, the icon and the click handler are set.
    scannedBarcodeLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void showPackageChoice(String allowCancellation, List<ChoiceItem> availableOptions, DialogEvent dialogEvent) {
    showIndexedListDialog(allowCancellation, R.drawable.ic_alert_package, availableOptions,
        new ItemSubmitCallback(this, dialogEvent), new ScanResultCallback());
  }

  @Override
  public void confirmMergePackage(String barcode, DialogEvent dialogEvent) {
    showConfirmationDialog(getString(R.string.dialog_question),
        getString(R.string.stop_question_merge_into_current_process_package_scanned),
        new MultiResultCallback(this, dialogEvent),
        new ScanResultCallback());
  }

  @Override
  public void openActivityForItems(List<HintTask> items, int requestCode) {
    // The task list goes into the intent through PickupTaskActivity.createIntent; the result
    // returns under requestCode.
    Intent intent = PickupTaskActivity .createIntent(this, items);
    launchIntentForResult(intent, requestCode);
  }

  @Override
  public void showCancelOrderQuestion() {
    showConfirmationDialog(getString(R.string.action_cancel_order),
        getString(R.string.stop_processing_question_cancel_order_last_order),
        new ShareResultCallback(this),
        new ScanResultCallback());
  }

  @Override
  public void showCancellationFailed(int count) {
    // The count of failed cancellations is passed to the numbered dialog together with a
    // ReloadResultCallback.
    showNumberedDialog(getString(R.string.stop_processing_cancellation_failed), count,
        new ReloadResultCallback(this), new ScanResultCallback());
  }

  @Override
  public void confirmDeletePackages(List<OrderContentItem> packages) {
    showSecondaryMessageDialog(getString(R.string.stop_processing_question_delete_package),
      new BundleResultHandler(this, packages), new ScanResultCallback());
  }

  @Override
  public void showCancellationError() {
    showTwoLineDialog(getString(R.string.dialog_error),
        getString(R.string.stop_processing_cancellation_failed), null, null);
  }

  /**
   * This method and the next two show the same message; the presenter chooses which one to call.
   */
  @Override public void showNoOptionsMessage() {
    showToast(getString(R.string.stop_package_menu_no_options));
  }

  @Override
  public void showNoOptionsMessageForPackage() {
    showToast(getString(R.string.stop_package_menu_no_options));
  }

  @Override
  public void showNoOptionsMessageForOrder() {
    showToast(getString(R.string.stop_package_menu_no_options));
  }

  @Override
  public void showUnconfirmedChangesDetected() {
    showToast(getString(R.string.stop_begin_unconfirmed_changes_detected));
  }

  @Override
  public void showAssociatedStopClosedToast() {
    showToast(getString(R.string.associated_stop_already_closed));
  }

  @Override
  public void showNoStopForBarcode(String barcode) {
    showMessageDialog(getString(R.string.route_preview_no_stop_found_for_barcode, barcode), null,
        new ScanResultCallback());
  }

  @Override
  public void showResetDialog() {
    showToast(getString(R.string.scan_order_already_processed));
  }

  @Override
  public void showDifferentTypesToast() {
    showToast(getString(R.string.stop_selection_of_different_types_not_possible));
  }

  @Override
  public void showUnfoldMenu() {
    showToast(getString(R.string.stop_selection_of_different_order_types_not_possible));
  }

  @Override public void confirmOrderStatusHandled(int packagesType, String packageDeliveryPausedHint,
      String packageDeliveryHandledHint, String orderDeliveryHandledHint, DialogEvent dialogEvent) {
    // The three labels fill the placeholders of the message in order: package label, order label
    // from both hints, then handled-order label.
    String packageSelected = OrderLoadingResources.getLabel(this, packagesType, packageDeliveryPausedHint);
    String orderToBeSelected = ContainerTextHints.getLabel(this, packagesType, packageDeliveryPausedHint, packageDeliveryHandledHint);
    String orderSelected = OrderLoadingResources.getLabel(this, packagesType,orderDeliveryHandledHint);

    String message = getString(R.string.stop_package_scan_question_change_order_status_to_handled,
        packageSelected, orderToBeSelected, orderSelected);

    showConfirmationDialog(getString(R.string.dialog_question), message, new StopItemCallback(this, dialogEvent), new ScanResultCallback());
  }

  @Override public void confirmOrderStatusReset(Integer packagesType, String packageDeliveryPausedHint,
      String packageDeliveryHandledHint, DialogEvent dialogEvent) {
    String packageSelected = OrderLoadingResources.getLabel(this, packagesType, packageDeliveryPausedHint);
    String orderToBeSelected = ContainerTextHints.getLabel(this, packagesType, packageDeliveryPausedHint, packageDeliveryHandledHint);

    String message = getString(R.string.stop_package_scan_question_reset_order_status,
        packageSelected, orderToBeSelected);

    showConfirmationDialog(getString(R.string.dialog_question), message, new StopSelectCallback(this, dialogEvent), new ScanResultCallback());
  }

  @Override
  public void showOrderStatusChangedHint(int status, int size) {
    // getQuantityString picks the plural form by size; in English, size 1 picks the "one" form.
    String message = getResources().getQuantityString(R.plurals.stop_set_package_status_hint_order_status_changed_to_hindrance, size,
        OrderLoadingResources.getLabel(this, status, "3"));
    showSecondaryDialog(getString(R.string.dialog_warning), message, null, null);
  }


  /**
   * Opens the filter dialog with each choice prefilled through the load methods, so ids preset by
   * another screen show instead of stored ones. The icon shows whether the adapter has a filter
   * active, and StopFilterCallback receives the chosen values.
   */
  @Override
  public void clearFilters() {
    final SharedPreferences preferences = getPreferences(MODE_PRIVATE);
    final int icon = adapter.getActiveFilter() != null
        ? R.drawable.ic_alert_filter_set : R.drawable.ic_alert_filter;

    RouteFilterDialog2.FilterDialogBuilder builder = new RouteFilterDialog2.FilterDialogBuilder(this);
    builder.setNegativeText(getString(R.string.filter_reset));
    builder.setPositiveText(getString(R.string.filter_set));
    builder.setNeutralText(getString(R.string.filter_cancel));
    builder.setCancelable(true);
    builder.setConfirmationSelection(loadConfirmationFilter(preferences));
    builder.setOtherSelection(loadOtherFilter(preferences));
    builder.setStatusSelection(loadStatusFilter(preferences));
    builder.setTypeSelection(loadTypeFilter(preferences));
    builder.setTitle(getString(R.string.filter_action));
    builder.setIconRes(icon);

    builder.setDismissCallback(new ScanResultCallback());

    builder.setResultListener(new StopFilterCallback(this));
    showDialogFragment(builder);
  }

  @Override public void showFilterDialog() {
    showToast(getString(R.string.waiting_period_toast_status_set));
  }

  @Override public void openPackageEditor(List<Long> checked, Integer itemStatus, int requestCde) {
    Intent intent = new Intent(this, OrderSelectionActivity.class);
    // The checked ids are passed as a long[] under "ids"; the result returns under requestCde.
    intent.putExtra("ids", PrimitiveListUtils.toLongArray(checked));
    intent.putExtra("packageType", itemStatus);
    startActivityForResult(intent, requestCde);
  }

  @Override public void confirmGeofenceWarning(DialogEvent dialogEvent) {
    showConfirmationDialog(getString(R.string.dialog_warning),
        getString(R.string.stop_process_begin_stop_warning_geofence),
        new StopDetailCallback(this, dialogEvent),
        new ScanResultCallback());
  }

  @Override public void confirmCancelOrder(DialogEvent dialogEvent) {
    showConfirmationDialog(getString(R.string.dialog_question),
        getString(R.string.stop_processing_question_cancel_order),
        new StopPackageCallback(this, dialogEvent),
        new ScanResultCallback());
  }

  @Override public void updateMenu() {
    showTitledMessageDialog(getString(R.string.status_selection_stop_title),
        getString(R.string.stop_processing_could_not_apply_stop_status_not_all_packages_delivered),
        null, null);
  }

  @Override public void showSearch() {
    showTitledMessageDialog(getString(R.string.status_selection_stop_title),
        getString(R.string.stop_processing_could_not_apply_mixed_stop),
        null, null);
  }

  /**
   * Builds the same message as confirmOrderStatusHandled but hands the answer to a
   * StopOrderCallback2.
   */
  @Override public void confirmStatusHandledForOrder(Integer packagesType, String packageDeliveryPausedHint,
      String packageDeliveryHandledHint, String orderDeliveryHandledHint, DialogEvent dialogEvent) {
    String packageSelected = OrderLoadingResources.getLabel(this, packagesType, packageDeliveryPausedHint);
    String orderToBeSelected = ContainerTextHints.getLabel(this, packagesType, packageDeliveryPausedHint, packageDeliveryHandledHint);
    String orderSelected = OrderLoadingResources.getLabel(this, packagesType, orderDeliveryHandledHint);

    String message = getString(R.string.stop_package_scan_question_change_order_status_to_handled,
        packageSelected, orderToBeSelected, orderSelected);

    showConfirmationDialog(getString(R.string.dialog_question), message, new StopOrderCallback2(this, dialogEvent), new ScanResultCallback());
  }

  /**
   * Builds the same message as confirmOrderStatusReset but hands the answer to a
   * StopDialogCallback2.
   */
  @Override public void confirmStatusReset(Integer packagesType, String packageDeliveryPausedHint, String packageDeliveryHandledHint, DialogEvent dialogEvent) {
    String packageSelected = OrderLoadingResources.getLabel(this, packagesType, packageDeliveryPausedHint);
    String orderToBeSelected = ContainerTextHints.getLabel(this, packagesType, packageDeliveryPausedHint, packageDeliveryHandledHint);

    String message = getString(R.string.stop_package_scan_question_reset_order_status,
        packageSelected, orderToBeSelected);

    showConfirmationDialog(getString(R.string.dialog_question), message, new StopDialogCallback2(this, dialogEvent), new ScanResultCallback());
  }

  /**
   * Closes the search field of the menu, if it is open (before a picked item or a dialog's result
   * is handed on).
   */
  void collapseSearch() {
    Menu menu = getMenu();
    // Before the menu exists, or if the item is missing, there is nothing to collapse.
    MenuItem item = menu != null ? menu.findItem(R.id.stop_process_action_search) : null;
    if (item != null && item.isActionViewExpanded()) {
      item.collapseActionView();
    }
  }

  /**
   * Resetting the field to null makes later saves and restores treat action mode as ended.
   */
  private void finishActionMode() {
    if (actionMode != null) {
      /* finish action mode */
      actionMode.finish();
      actionMode = null;
    }
  }

  @Override public int getThemeResId() {
    return R.style.RioTheme_Process;
  }

  @Override protected int getLayoutId() {
    return R.layout.stop_content_layout;
  }

  protected StopContentView applyEnterTransition(Bundle savedInstanceState) {
    // data stays null after recreation, so a scan handed in by the launching intent is not passed
    // to the presenter a second time.
    SelectionState data = null;
    if (savedInstanceState == null) {
      Bundle extras = getIntent().getExtras();
      if (extras != null && extras.containsKey("scanned_package_data")) {
        data = extras.getParcelable("scanned_package_data");
      }
    }

    // Header, footer and detail action providers are registered on one builder that the presenter
    // receives.
    OrderDetailsBuilder bundleBuilder = new OrderDetailsBuilder();
    bundleBuilder
        .setHeaderInfo(new StopActionFactory())
        .setFooterInfo(new OrderActionProvider())
        .setDetailInfo(new PackageActionProvider());
    // The first registered ActionDispatcher is used, or null when none is registered.
    ActionDispatcher dispatcher = PluginRegistry.INSTANCE.getInstances(ActionDispatcher.class).isEmpty() ? null
        : PluginRegistry.INSTANCE.getInstances(ActionDispatcher.class).get(0);

    return new StopDetailsPresenter3(this,
        new PageStore(StoreHolder2.Instance.getStore(), ConfigHolder2.Instance.getApi()), bundleBuilder,
        new GlobalTaskProvider(), new DefaultTaskProvider(), DataProviderLocator.Instance.getDataProvider(),
        dispatcher, data);
  }

  @Override protected void initViews() {
    // The command bar answers through a StopResultCallback bound to this activity.
    stateHolder = CommandBar.createForActivity(this, new StopResultCallback(this));

    // The adapter is kept if it already exists, so a repeated initViews call does not drop its
    // items, filter or selection.
    if (adapter == null) {
      adapter = getActionState();
      adapter.setOwner(this);
    }

    noItemsText = (TextView) findViewById(R.id.stop_content_txtNoItems);

    scannedBarcodeLayout =
        (ScannedBarcodeLayout) findViewById(R.id.stop_content_scanned_barcode_layout);
    scannedBarcodeLayout
        .setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bottom_up_animation));
    scannedBarcodeLayout
        .setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.top_down_animation));
    // Hidden until showScannedBarcode receives a result.
    scannedBarcodeLayout.setVisibility(View.GONE);

    // Swiping the panel away is reported to a SelectionChangeListener.
    SwipeDismissTouchListener touchListener =
        new SwipeDismissTouchListener(scannedBarcodeLayout, null, new SelectionChangeListener(this));
    scannedBarcodeLayout.setOnTouchListener(touchListener);

    barcodeText = (TextView) findViewById(R.id.scanned_barcode_txtBarcode);
    statusText = (TextView) findViewById(R.id.scanned_barcode_txtStatus);
    infoText = (TextView) findViewById(R.id.scanned_barcode_txtInfo);
    typeImage = (ImageView) findViewById(R.id.scanned_barcode_imgType);

    descriptionContainer = findViewById(R.id.stop_description_container);
    descriptionContainer.setOnClickListener(new PageCloseHandler(this));

    Button resetButton = (Button)findViewById(R.id.stop_content_reset_filter);
    resetButton.setOnClickListener(new ButtonClickListener2(this));
    filterResetContainer = (LinearLayout) findViewById(R.id.stop_content_cntResetFilter);

    descriptionHolder = new StopDescriptionHolder(getContext(), descriptionContainer);
    descriptionHolder.getContextMenuButton().setOnClickListener(new ItemRetryHandler(this));

    // The footer holds a second reset button that updateFilterViews shows under a filtered,
    // non-empty list.
    ListView actionList = (ListView) findViewById(R.id.stop_content_list);
    RelativeLayout footerLayout = new RelativeLayout(getContext());
    final LayoutInflater inflater = getLayoutInflater();
    inflater.inflate(R.layout.reset_button, footerLayout, true);
    resetButtonContainer = (LinearLayout) footerLayout.findViewById(R.id.reset_button_cntReset);
    Button resetButtonFooter = (Button) footerLayout.findViewById(R.id.reset_button_btnReset);
    resetButtonFooter.setOnClickListener(new ToolbarClickListener(this));
    // The footer is added before setAdapter; on older Android versions a footer added after
    // setAdapter is not allowed.
    actionList.addFooterView(footerLayout);

    actionList.setAdapter(adapter);
    actionList.setOnItemClickListener(new ListItemSelectHandler(this));
    // Modal multi-choice lets a long press start selection, which multiChoiceListener handles.
    actionList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
    actionList.setMultiChoiceModeListener(multiChoiceListener);
  }

  /**
   * Subclasses can override this to supply a different adapter.
   */
  protected ItemListAdapter getActionState() {
    return new ItemListAdapter(this, new DefaultViewTypeFactory());
  }

  /**
   * Hides the panel only when it is visible, so nothing changes when it is already gone.
   */
  final void hideScannedBarcode() {
    if (scannedBarcodeLayout.getVisibility() == View.VISIBLE) {
      scannedBarcodeLayout.setVisibility(View.GONE);
    }
  }

  @Override public CommandBarItem getState() {
    return stateHolder.getItem();
  }

  @Override public void setState(CommandBarItem position) {
    stateHolder.setItem(position);
  }

  @Override public void setProgressVisible(boolean visibility) {
    stateHolder.setHidden(visibility);
  }

  @Override public void setRefreshing(boolean refresh) {
    stateHolder.setEnabled(refresh);
  }

  @Override public void onFilterComplete(int count) {
    // count is the number of rows left after filtering; 0 means the filtered list is empty.
    updateFilterViews(count > 0);
  }

  private void updateFilterViews(boolean appear) {
    // With rows, the footer reset button shows only while a filter is active. With no rows, an
    // active filter shows the reset container, so the user can clear it; otherwise the no-items
    // text shows. For example, 0 rows and a null filter shows only noItemsText.
    if (appear) {
      filterResetContainer.setVisibility(View.GONE);
      noItemsText.setVisibility(View.GONE);
      if (adapter.getActiveFilter() != null) {
        resetButtonContainer.setVisibility(View.VISIBLE);
      } else {
        resetButtonContainer.setVisibility(View.GONE);
      }
    } else {
      if (adapter.getActiveFilter() != null) {
        resetButtonContainer.setVisibility(View.GONE);
        noItemsText.setVisibility(View.GONE);
        filterResetContainer.setVisibility(View.VISIBLE);
      } else {
        resetButtonContainer.setVisibility(View.GONE);
        noItemsText.setVisibility(View.VISIBLE);
        filterResetContainer.setVisibility(View.GONE);
      }
    }
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Only the other and status ids, and only when set, are saved; restoreFilters reads both back
    // with -1 as the default.
    saveFilters(outState);

    // Store if packages are shown
    outState.putBoolean("packages_shown", this.packagesShown);
    // Selection is saved only while action mode is on and the adapter has an active selection; the
    // selection code is saved along with the ids.
    if (actionMode != null && adapter.isSelectionActive()) {
      outState.putParcelable("selectedItems",
          new ItemIdList(adapter.getSelectionCode(), adapter.getSelectedItems()));
    }
  }

  /**
   * Saves the currently applied filter options.
   *
   * @param outState The state to save.
   */
  protected void saveFilters(Bundle outState) {
    // An unset id (-1) is not written, and restoreFilters' default of -1 yields the same value
    // again.
    if (filterOtherId != -1) {
      outState.putInt("filter_other_id", filterOtherId);
    }
    if (filterStatusId != -1) {
      outState.putInt("filter_status_id", filterStatusId);
    }
  }

  /**
   * Called from onCreate and again from onRestoreInstanceState; both calls read the same keys, so
   * the second call sets the same values.
   */
  protected void restoreFilters(Bundle savedInstanceState) {
    filterOtherId = savedInstanceState.getInt("filter_other_id", -1);
    filterStatusId = savedInstanceState.getInt("filter_status_id", -1);
  }

  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    restoreFilters(savedInstanceState);

    // The saved selection is applied only if action mode is already active again; the title then
    // shows the restored count.
    if (actionMode != null) {
      ItemIdList selectedIds = savedInstanceState.getParcelable("selectedItems");
      if (selectedIds != null) {
        this.adapter.restoreSelection(selectedIds.getCode(), selectedIds.getIds());
        actionMode.setTitle(String.valueOf(this.adapter.getSelectedCount()));
      }
    }
  }

  @Override public long[] getSelectedIds() {
    // Converts the adapter's selected ids to a primitive array for the presenter.
    return PrimitiveListUtils.toLongArray(this.adapter.getSelectedItems());
  }


  /**
   * Loads the status filter.
   *
   * @param preferences Preferences holding settings.
   * @return Filter id.
   */
  private int loadStatusFilter(SharedPreferences preferences) {
    // Default 1 when nothing is stored; the stored value is kept only if it matches one of the
    // status options.
    return loadFilterValue(preferences, "filter_status_id",
        filterStatusId, 1,
        filterOptions.getStatusOptions(this));
  }

  /**
   * Loads the confirmation-state filter.
   *
   * @param preferences Preferences holding settings.
   * @return Filter for the confirmation state.
   */
  public int loadConfirmationFilter(SharedPreferences preferences) {
    return loadFilterValue(preferences, "filter_confirmation_state_id",
        filterConfirmationId, 1,
        filterOptions.getConfirmationOptions(this));
  }

  /**
   * Loads the "other filter".
   *
   * @param preferences Preferences holding settings.
   * @return Filter id.
   */
  public int loadOtherFilter(SharedPreferences preferences) {
    return loadFilterValue(preferences, "filter_other_id",
        filterOtherId, 1,
        filterOptions.getWarningLevelOptions(this));
  }

  /**
   * Loads the type-filter.
   *
   * @param preferences Preferences holding settings.
   * @return Filter id.
   */
  private int loadTypeFilter(SharedPreferences preferences) {
    return loadFilterValue(preferences, "filter_type_id",
        filterTypeId, 1,
        filterOptions.getDeliveryOptions(this));
  }

  /**
   * Loads a filter value.
   *
   * @param preferences The preferences holding the filters.
   * @param filterId The property-name of the filter.
   * @param intentFilterValue A filter value set by another activity.
   * @param defaultValue The default value returned if no preference is set.
   * @param options Available options for this filter.
   * @return The stored filter value or the default value if no current setting exists.
   */
  private int loadFilterValue(SharedPreferences preferences, String filterId, int intentFilterValue,
      int defaultValue, List<FilterItem> options) {
    // An id preset by another screen (not -1) is returned as is. Otherwise the stored value,
    // default 1, is returned only if it equals some option's id; when none matches, or options is
    // empty, the result stays -1. For example, a stored 8 with option ids 1, 2 and 4 gives -1.
    int result = intentFilterValue;
    // Get stored filter from preferences if not set by another activity.
    if (intentFilterValue == -1) {
      for (FilterItem option : options) {
        int storedFilter = preferences.getInt(filterId, defaultValue);
        if (option.getId() == storedFilter) {
          result = storedFilter;
          break;
        }
      }
    }
    return result;
  }

  /**
   * Applies a new filter condition to the current list.
   *
   * @param filter The filter condition to apply.
   */
  public void setFilter(ItemFilter2<ListItemSource> filter) {
    // A null filter removes filtering from the adapter.
    adapter.applyFilter(filter);
  }

  /**
   * Resets all filters to their default values.
   */
  final void resetAllFilters() {
    // The in-memory ids are cleared first, so preset values no longer override the stored 1s on a
    // later loadFilters.
    clearFilterIds();
    saveFilterIds(1, 1, 1, 1);
    // Runs after applyFilters, so hasSelection already sees the new null filter and shows the
    // plain icon.
    updateFilterMenuIcon();
  }

  /**
   * Updates the menu icon used as indicator for applied filtering.
   */
  public void updateFilterMenuIcon() {
    if (getMenu() != null) {
      MenuItem filterItem = getMenu().findItem(R.id.stop_process_action_set_filter);
      // The icon tracks the adapter's active filter, not the stored ids.
      if (hasSelection()) {
        filterItem.setIcon(R.drawable.ic_action_filter_set);
      } else {
        filterItem.setIcon(R.drawable.ic_action_filter);
      }
    }
  }

  /**
   * Sets the filter status referred to by another activity.
   *
   * @param resultId The status to set.
   */
  public void setFilterStatus(int resultId) {
    // Only the in-memory value changes; it takes effect the next time a load method reads it.
    filterStatusId = resultId;
  }

  /**
   * Tells if filtering is applied.
   *
   * @return True if filtering was applied, otherwise false.
   */
  private boolean hasSelection() {
    return adapter.getActiveFilter() != null;
  }

  protected Menu getMenu() {
    // optionsMenu is held by the base class; callers here check the result for null.
    return optionsMenu;
  }

  private void clearFilterIds() {
    filterTypeId = -1;
    filterStatusId = -1;
    filterConfirmationId = -1;
    filterOtherId = -1;
  }

  /**
   * Saves a collection of filter ids.
   *
   * @param typeId The type id.
   * @param statusId The status id.
   * @param confirmationId The confirmation state id.
   * @param otherId The other id.
   */
  private void saveFilterIds(int typeId, int statusId, int confirmationId, int otherId) {
    SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
    editor.putInt("filter_type_id", typeId);
    editor.putInt("filter_status_id", statusId);
    editor.putInt("filter_confirmation_state_id", confirmationId);
    editor.putInt("filter_other_id", otherId);
    // apply() updates the in-memory preferences at once and writes to disk in the background, so
    // an immediate loadFilters already sees the new values.
    editor.apply();

    // The list is filtered right after the values are stored, so the screen and the preferences
    // agree.
    applyFilters(typeId, statusId, confirmationId, otherId);
  }

  /**
   * Applies filters with the specified ids.
   *
   * @param cargoTypeId The type id.
   * @param itemStatusId The status id.
   * @param confirmationStateId The confirmation state to use.
   * @param warningLevelId The other id.
   */
  protected void applyFilters(int cargoTypeId, int itemStatusId, int confirmationStateId, int warningLevelId) {
    // Do not apply any filters to the adapter if no filters are actually active.
    if ((cargoTypeId & 1) != 0
        && (itemStatusId & 1) != 0
        && (warningLevelId & 1) != 0
        && (confirmationStateId & 1) != 0) {
      setFilter((ItemFilter2<ListItemSource>) null);
    } else {
      setFilter(new ItemFilter(cargoTypeId, itemStatusId, confirmationStateId, warningLevelId));
    }
  }

  @Override public void applyFilterResult(StopFlowParams source) {
    // The adapter gets the items and the description header gets the result from the same
    // StopFlowParams.
    adapter.setItems(source.getItems());
    descriptionHolder.bind(source.getResult());
  }

  @Override public boolean hasFilter() {
    // The presenter reads the packages flag through this method.
    return packagesShown;
  }

  @Override public void openStopDetails(OrderItem first) {
    Intent intent = MainNavigator.Instance.detailDialog(this);
    intent.putExtra("id", first.getId());
    // inProcess is true only when the item's badge count is exactly 1; menuResId comes from the
    // button bar layout chosen for the item's status.
    intent.putExtra("inProcess", first.getBadgeCount() == 1);
    intent.putExtra("menuResId", OrderButtonBarLayouts.getButtonBarLayout(first.getStatus()));
    launchIntent(intent);
  }

  @Override public void openBarcodeScan(String rawValue, int requestRegardingPosition) {
    Intent intent = MainNavigator.Instance.selectOrder(this);
    // The raw scan goes to the order selection screen, and its result returns under
    // requestRegardingPosition.
    intent.putExtra("barcode", rawValue);
    launchIntentForResult(intent, requestRegardingPosition);
  }

  @Override public void showChoiceDialog(List<ChoiceItem> differentPackages, DialogEvent dialogEvent) {
    // Uses the default "choose an option" title for the order choice list.
    showOrderChoice(getString(R.string.choose_an_option), differentPackages, dialogEvent);
  }

  @Override public void showOrderChoice(String allowCancellation, List<ChoiceItem> availableOptions,
      DialogEvent dialogEvent) {
    showIndexedListDialog(allowCancellation , R.drawable.ic_alert_order, availableOptions,
        new BundleResultCallback(this, dialogEvent), new ScanResultCallback());
  }

  @Override
  public void showStopChoice(String allowCancellation, List<ChoiceItem> availableOptions, DialogEvent dialogEvent) {
    showIndexedListDialog(allowCancellation , R.drawable.ic_alert_stop, availableOptions,
        new BundleSaveCallback(this, dialogEvent), new ScanResultCallback());
  }

  @Override public void showDefaultChoice(List<ChoiceItem> differentPackages, DialogEvent dialogEvent) {
    // Uses the default "choose an option" title for the package choice list.
    showPackageOptions(getString(R.string.choose_an_option), differentPackages, dialogEvent);
  }

  @Override public void showPackageOptions(String allowCancellation, List<ChoiceItem> availableOptions,
      DialogEvent dialogEvent) {
    showIndexedListDialog(allowCancellation , R.drawable.ic_alert_package, availableOptions,
        new BundleLoadCallback(this, dialogEvent), new ScanResultCallback());
  }

  @Override public void notifyFilterChanged() {
    // Asks whether to cancel the stop; RefreshResultCallback handles the answer.
    showConfirmationDialog(getString(R.string.stop_processing_question_cancel_stop),
        getString(R.string.stop_processing_cancel_stop_state_not_saved),
        new RefreshResultCallback(this), new ScanResultCallback());
  }

  @Override public void showStopCancelled() {
    showToast(getString(R.string.waiting_period_toast_stop_cancelled));
  }

  @Override public void confirmFinishNotAllProcessed() {
    showConfirmationDialog(getString(R.string.dialog_question),
        getString(R.string.stop_processing_stop_finish_not_all_orders_processed),
        new DialogResultHandler(this), new ScanResultCallback());
  }

  @Override
  public void showInfoDialog(String message) {
    showTitledMessageDialog(getString(R.string.dialog_info), message, null, new ScanResultCallback());
  }

  @Override
  public void showInfoMessage(String statusLabel, String listHint, String packageCount) {
    // Shows the status label, list hint and package count in the info dialog, with a
    // CancelResultCallback for the answer.
    showCustomDialog(getString(R.string.dialog_info), R.drawable.ic_alert_info,
        statusLabel, listHint, packageCount, null,
        new CancelResultCallback(this), new ScanResultCallback());
  }

  @Override
  public void openOrderDetails(List<Long> checked) {
    Intent intent = MainNavigator.Instance.stopDetail(this);
    // Opens stop detail with the checked ids as a long[] and inProcess set to true.
    intent.putExtra("ids", PrimitiveListUtils.toLongArray(checked));
    intent.putExtra("inProcess", true);
    launchIntent(intent);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // After the base class, every result is passed to the presenter, which tells the requests
    // apart by requestCode.
    super.onActivityResult(requestCode, resultCode, data);
    ((StopContentView) presenter).handleActivityResult(requestCode, resultCode, data);
  }

}
