/*
 * Activity that lists damage reports, takes remark text, searches and filters the list, and
 * reports GPS quality to a presenter. createPresenter builds the presenter, and UI callbacks, GPS
 * listener events and activity results are forwarded to it through this.presenter, which receives
 * quality levels 0, 1 or 2 via openDamageEditorAt. A filter id flows from the intent or saved
 * state into filterId, falls back to the SharedPreferences key filter_id, and ends in applyFilter
 * on the adapter. Typed text and search queries pass through 300 ms debounced Rx pipelines
 * observed on the main thread, held in one searchSubscription. GPS listening is registered in
 * onResume and removed in onPause.
 */
package app.core;

import android.widget.SearchView;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import rx.Scheduler;

public class ClickTarget extends BaseActivity2
        implements InventoryOverviewView, Filter.FilterListener, LocationListener, GpsStatus.Listener, InventoryListAdapter.MenuClickListener {
    /**
     * Minimum time between GPS updates requested in onResume; the static block sets it from a
     * five-second Duration, so it is 5000 ms.
     */
    private static final long locationUpdateInterval;
    /**
     * Created once per activity in the constructor and wrapped by WaitingRepositoryImpl when the
     * presenter is built.
     */
    private final TrackingRepository dataStore;

    static {
        Duration interval = Duration.standardSeconds(5L);
        locationUpdateInterval = interval.iMillis;
    }

    protected InventoryListAdapter adapter;
    SearchView searchView;
    CountableEditText inputHint;
    private TextView noItemsText;
    private TextView inProcessText;
    private TextView completedText;
    private ListView overviewListView;
    private InventoryOverviewActions presenter8;
    private CheckBox validateCheckBox;
    private CommandBar filterMenuController;
    private RelativeLayout inputLayout;
    private Subscription2 searchSubscription;
    private LinearLayout resetFilterContainer;
    private LinearLayout resetButtonContainer;

    private View headerView;

    private LocationManager locationManager;
    /**
     * Stays true until the first-fix check runs or a weak location triggers the warning; both
     * warning paths require it and clear it, so the weak-GPS dialog shows at most once from them.
     */
    private boolean firstFix = true;
    /**
     * Last quality level set here: 0 when the provider was off at startup, 1 when accuracy exceeds
     * 10, 2 otherwise.
     */
    private int gpsQuality;
    /**
     * Keeps the confirmation callback built by showFilter.
     */
    private ResultListener locationDialog;

    /**
     * Source of valid filter options; a stored preference id is used only if one of these options
     * has it.
     */
    private final FilterOptions3 filterHolder = new FilterOptions3();

    /**
     * -1 means no explicit id came from the intent or saved state; any other value wins over the
     * preference.
     */
    private int filterId = -1;

    /**
     * -1 disables the scroll in showInventories; removeItemAt sets it.
     */
    private int selectedPosition = -1;

    public ClickTarget() {
        super(ClickTarget.class.getName());
        this.dataStore = new DatabaseTrackingRepository();

    }

    @Override
    protected InventoryOverviewActions createPresenter(Bundle savedInstanceState) {
        // getInventoryPlugin throws if no plugin is registered, so the presenter cannot be built
        // without one; the instance is also kept in presenter8.
        presenter8 = new InventoryPresenter(this, new WaitingRepositoryImpl(this.dataStore, this.getInventoryPlugin().getSlots()),
                this.getInventoryPlugin().getCatalog(),
                this.getInventoryPlugin().getSettings(), new GlobalTaskProvider(), new DefaultTaskProvider());
        return this.presenter8;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yardinventory_overview_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Intent extras are read only on a fresh start; after recreation filterId comes from the
        // bundle in onRestoreInstanceState instead, and either way the filter is then applied
        // through the preference lookup.
        if (savedInstanceState == null) {
            this.readFilterFromIntent(this.getIntent());
        }
        this.restoreFilterFromPreferences();
    }

    @Override
    protected void initViews() {
        this.setTitleRes(R.string.yardinventory_overview_title);

        this.completedText = (TextView) this.findViewById(R.id.inventory_header_txtCompleted);
        this.inProcessText = (TextView) this.findViewById(R.id.inventory_header_txtInProcess);

        this.headerView = this.findViewById(R.id.yard_inventory_overview);
        this.locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With GPS off at setup the user is warned and the presenter gets level 0 at once, before
        // any listener has run.
        if (!this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            this.showGpsOffMessage();
            this.gpsQuality = 0;
            ((InventoryOverviewActions) this.presenter).openDamageEditorAt(gpsQuality);
        }
        this.noItemsText = (TextView) this.findViewById(R.id.inventory_txtNoItems);

        // The reset button lives in a standalone layout added as the list footer at the end of
        // this method; its inner container is shown or hidden by updateVisibility.
        RelativeLayout resetBtn = new RelativeLayout(this);
        LayoutInflater.from(this).inflate(R.layout.reset_button, resetBtn, true);
        this.resetButtonContainer = (LinearLayout) resetBtn.findViewById(R.id.reset_button_cntReset);
        resetBtn.findViewById(R.id.reset_button_btnReset).setOnClickListener(new ClickForwarder(this));
        this.findViewById(R.id.inventory_reset_filter).setOnClickListener(new ClickListener(this));
        this.resetFilterContainer = (LinearLayout) this.findViewById(R.id.inventory_cntResetFilter);
        this.filterMenuController = CommandBar.createForActivity(this, new PresenterResultCallback(this));
        Observable<String> textSignals = PublishSubject.<String>create();
        this.inputHint = (CountableEditText) this.findViewById(R.id.inventory_input_hint);

        this.inputHint.setOnKeyListener(new EnterKeyListener(this));
        this.inputHint.setOnEditorActionListener(new EditorActionListener3(this));
        // Input length bounds come from the inventory config, so they follow the plugin's
        // settings.
        this.inputHint.setMinCharacters(this.getInventoryPlugin().getInventoryConfig().getVersion());
        this.inputHint.setMaxCharacters(this.getInventoryPlugin().getInventoryConfig().getLimit());
        this.inputHint.requestFocus();

        // Text events are debounced by 300 ms on the computation scheduler, so only the last value
        // after a pause passes, and are then delivered on the main thread to EditableTextConsumer.
        Observable<String> throttled = Observable.create(new OnSubscribeLift<String, String>(textSignals.onSubscribe,
                new OperatorDebounceWithTime<String>(300L, TimeUnit.MILLISECONDS, Schedulers.computation())));
        Scheduler observeScheduler = AndroidSchedulers.mainThread();
        int bufferSize = RxRingBuffer.SIZE;
        Observable<String> observed;
        // scalar sources are scheduled directly, everything else gets an observe-on operator
        if (throttled instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable<String>) throttled).scalarScheduleOn(observeScheduler);
        } else {
            observed = Observable.create(new OnSubscribeLift<String, String>(throttled.onSubscribe,
                    new OperatorObserveOn<String>(observeScheduler, bufferSize)));
        }
        // onCreateOptionsMenu unsubscribes this and stores its own search subscription in the same
        // field.
        this.searchSubscription = observed.subscribe(new EditableTextConsumer(this));

        this.validateCheckBox = (CheckBox) this.findViewById(R.id.inventory_validate);
        this.validateCheckBox.setChecked(this.getInventoryPlugin().getInventoryConfig().isReportable());
        this.validateCheckBox.setOnCheckedChangeListener(new CheckedChangeListener2(this));

        this.inputLayout = (RelativeLayout) this.findViewById(R.id.yard_inventory_inputLayout);

        this.overviewListView = (ListView) this.findViewById(R.id.inventory_overview_listView);
        // The adapter is created only once, so a repeated initViews keeps its items and matcher
        // and just reattaches it.
        if (this.adapter == null) {
            this.adapter = new InventoryListAdapter(this);
            this.adapter.setFilterListener(this);
            this.adapter.setListener(this);
        }
        this.overviewListView.setAdapter(this.adapter);
        this.overviewListView.setOnItemClickListener(new ItemClickListener6(this));
        this.overviewListView.addFooterView(resetBtn);

    }

    //Logic to invoke presenter
    protected void submitText(View v, String remark) {
        KeyboardUtils.hideKeyboard(this.getContext(), v);
        ((InventoryOverviewActions) presenter).submitRemark(remark);
    }

    @Override
    public YardInventoryPlugin getInventoryPlugin() {
        // Returns the first registered YardInventoryPlugin; with none registered it throws
        // ErrorCodeException 2000 rather than returning null. It is looked up anew on every call,
        // for example on each showInventories.
        List<YardInventoryPlugin> instances =
                PluginRegistry.INSTANCE.getInstances(YardInventoryPlugin.class);
        if (instances.isEmpty()) {
            throw new ErrorCodeException(2000).
                    withDetail("Hofrevision: couldn't find IYardInventoryPlugin in PluginContainer");
        } else {
            return instances.get(0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.yard_inventory_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.inventory_action_search);
        searchItem.setOnActionExpandListener(new MenuExpandListener2(this));
        this.searchView = (SearchView) searchItem.getActionView();
        // The text-input subscription from initViews is released first so the field holds only one
        // live pipeline, which onDestroy later unsubscribes.
        if (this.searchSubscription != null && !this.searchSubscription.isUnsubscribed()) {
            this.searchSubscription.unsubscribe();
        }

        // createSearchObservable attaches a listener to searchView, so searchView must be assigned
        // above before this runs.
        Observable<String> throttled = Observable.create(new OnSubscribeLift<String, String>(this.createSearchObservable().onSubscribe,
                new OperatorDebounceWithTime<String>(300L, TimeUnit.MILLISECONDS, Schedulers.computation())));
        Scheduler observeScheduler = AndroidSchedulers.mainThread();
        int bufferSize = RxRingBuffer.SIZE;
        Observable<String> observed;
        // scalar sources are scheduled directly, everything else gets an observe-on operator
        if (throttled instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable<String>) throttled).scalarScheduleOn(observeScheduler);
        } else {
            observed = Observable.create(new OnSubscribeLift<String, String>(throttled.onSubscribe,
                    new OperatorObserveOn<String>(observeScheduler, bufferSize)));
        }
        this.searchSubscription = observed.subscribe(this.createSearchObserver());

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The presenter gets the item first; only when it returns false does the default handling
        // run.
        return ((InventoryOverviewActions) this.presenter).isDamageRemovable(item.getItemId()) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        this.updateFilterIcon();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public CommandBarItem getState() {
        return this.filterMenuController.getItem();
    }

    @Override
    public void setState(CommandBarItem item) {
        this.filterMenuController.setItem(item);
    }

    /**
     * Here the boolean controls the command bar's hidden state, while setVisible below controls
     * its enabled state.
     */
    @Override
    public void setEnabled(boolean shouldHide) {
        this.filterMenuController.setHidden(shouldHide);
    }

    @Override
    public void setVisible(boolean isEnabled) {
        this.filterMenuController.setEnabled(isEnabled);
    }

    private void addFinishedAction() {
        this.setState(new CommandBarItem().setAction(0).setLabel(this.getString(R.string.yardinventory_finished)).setIconRes(R.drawable.ic_action_last_step));
    }

    /**
     * Refreshes counts and items, reattaches the adapter, scrolls back to the stored position and
     * resyncs the checkbox from config; an empty list leaves any earlier command-bar item in
     * place, since the finished action is set only for a non-empty list.
     */
    @Override
    public void showInventories(List<DamageReport> localInventories, int countInProcess, int countFinished) {
        this.updateCounts(countInProcess, countFinished);
        this.adapter.setItems(localInventories);
        // The list view is looked up again if this runs before initViews assigned it.
        if (overviewListView == null) {
            this.overviewListView = (ListView) this.findViewById(R.id.inventory_overview_listView);
        }
        this.overviewListView.setAdapter(this.adapter);
        // scroll back to the position that was selected before
        if (this.selectedPosition >= 0) {
            this.overviewListView.smoothScrollToPosition(selectedPosition);
        }
        this.validateCheckBox.setChecked(this.getInventoryPlugin().getInventoryConfig().isReportable());
        if (localInventories.size() > 0) {
            this.addFinishedAction();
        }
    }

    private void updateCounts(int countInProcess, int countFinished) {
        this.inProcessText.setText(String.valueOf(countInProcess));
        this.completedText.setText(String.valueOf(countFinished));
    }

    @Override
    public void onGpsStatusChanged(int event) {
        // STARTED and STOPPED report levels 1 and 0; FIRST_FIX runs the satellite check, allowing
        // the warning only while firstFix is true, then clears the flag.
        switch (event) {
            case GpsStatus.GPS_EVENT_STARTED:
                logger.info("Hofrevision: GPS_EVENT_STARTED");
                ((InventoryOverviewActions) this.presenter).openDamageEditorAt(1);
                break;

            case GpsStatus.GPS_EVENT_STOPPED:
                logger.info("Hofrevision: GPS_EVENT_STOPPED");
                ((InventoryOverviewActions) this.presenter).openDamageEditorAt(0);
                break;

            case GpsStatus.GPS_EVENT_FIRST_FIX:
                logger.info("Hofrevision: First Fix since starting GPS...");

                this.checkGpsSignal(this.firstFix);
                this.firstFix = false;
                break;

            default:
                break;
        }

    }

    /**
     * Counts satellites reported as used in the fix: 10 or more gives level 2, fewer gives level
     * 1; for example 7 satellites give level 1 plus the warning when canShowMessage is true. Both
     * branches pass the last known GPS location, and the gpsQuality field is not changed here.
     */
    private void checkGpsSignal(boolean canShowMessage) {
        int goodSatelliteCount = 0;
        // With the provider off the level is 0 and no satellites are read.
        if (!this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            ((InventoryOverviewActions) this.presenter).openDamageEditorAt(0);
            return;
        }
        try {
            GpsStatus status = this.locationManager.getGpsStatus(null);
            for (GpsSatellite satellite : status.getSatellites()) {
                if (satellite.usedInFix()) {
                    goodSatelliteCount++;
                }
            }
            logger.info("Hofrevision: Num Satellites used in Fix: " + String.valueOf(goodSatelliteCount));
            if (goodSatelliteCount >= 10) {
                ((InventoryOverviewActions) this.presenter).openDamageEditorAt(2);
                ((InventoryOverviewActions) this.presenter).onLocationUpdated(this.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
            } else {
                ((InventoryOverviewActions) this.presenter).openDamageEditorAt(1);
                ((InventoryOverviewActions) this.presenter).onLocationUpdated(this.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                if (canShowMessage) {
                    logger.info("Hofrevision: Show GPS too weak");
                    this.getActionState();
                }
            }
        } catch (SecurityException e) {
            // Without location permission the calls throw; the error is logged and no level or
            // location is reported.
            logger.error("Missing permissions to access location services.");
        }

    }

    @Override
    public void onLocationChanged(Location location) {
        logger.info("Hofrevision: GPS ACCURACY: " + String.valueOf(location.getAccuracy()));
        // Accuracy is in meters: 12.5 counts as weak (1) and 8 as strong (2). The presenter
        // receives the location before the new level.
        if (location.getAccuracy() > 10) {
            logger.info("Hofrevision: SETTING GPS TO SIGNAL STRENGTH WEAK!");
            this.gpsQuality = 1;
            // Only the first weak reading while firstFix is set shows the warning; later weak
            // readings just set the level.
            if (this.firstFix == true) {
                logger.info("Hofrevision: Show GPS too weak");
                this.getActionState();
                this.firstFix = false;
            }
        } else {
            logger.info("Hofrevision: SETTING GPS TO SIGNAL STRENGTH STRONG!");
            this.gpsQuality = 2;
        }
        ((InventoryOverviewActions) this.presenter).onLocationUpdated(location);
        ((InventoryOverviewActions) this.presenter).openDamageEditorAt(gpsQuality);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // Provider status changes are only logged; they do not change the reported level.
        switch (status) {
            case LocationProvider.OUT_OF_SERVICE:
                logger.info("Hofrevision: LocationProvider out of service");
                break;

            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                logger.info("Hofrevision: LocationProvider temp. unavailable");
                break;

            case LocationProvider.AVAILABLE:
                logger.info("Hofrevision: LocationProvider available");
                break;
        }

    }

    /**
     * An enabled provider reports level 1 until a first-fix check or a location reports otherwise.
     */
    @Override
    public void onProviderEnabled(String provider) {
        ((InventoryOverviewActions) this.presenter).openDamageEditorAt(1);
    }

    @Override
    public void onProviderDisabled(String provider) {
        ((InventoryOverviewActions) this.presenter).openDamageEditorAt(0);
    }

    @Override
    protected boolean isDrawerDisabled() {
        return true;
    }

    @Override
    public int getThemeResId() {
        return R.style.RioTheme_Process;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, then the presenter.
        super.onActivityResult(requestCode, resultCode, data);
        ((InventoryOverviewActions) this.presenter).handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The adapter's menu listener is cleared so it no longer calls back into this activity,
        // and the search pipeline is unsubscribed and dropped.
        this.adapter.setListener((InventoryListAdapter.MenuClickListener) null);

        if (this.searchSubscription != null) {
            this.searchSubscription.unsubscribe();
            this.searchSubscription = null;
        }
        super.onDestroy();
    }

    @Override
    public void hideLoading() {
        this.showToast(this.getContext().getString(R.string.yardinventory_tooltip_export));
    }

    /**
     * Answers with the validate checkbox state.
     */
    @Override
    public boolean isEmpty() {
        return this.validateCheckBox.isChecked();
    }

    @Override
    public void removeItemAt(int selectedPosition) {
        // Only stored; the next showInventories scrolls to it.
        this.selectedPosition = selectedPosition;
    }

    public void showGpsOffMessage() {
        this.showThreePartDialog(this.getString(R.string.yardinventory_overview_title), this.getString(R.string.yardinventory_gps_off), null, null, null);
    }

    public void getActionState() {
        this.showThreePartDialog(this.getString(R.string.yardinventory_overview_title), this.getString(R.string.yardinventory_gps_weak), null, null, null);
    }

    @Override
    public void showFilter(ListOption listOption) {
        // The callback is kept in locationDialog and used as the dialog's confirm action; the
        // title joins the option hint and the change-location caption with a space.
        this.locationDialog = new ItemResultCallback(this, listOption);
        this.showConfirmationDialog(listOption.getHint() + " " + this.getContext().getResources().getString(R.string.yardinventory_caption_change_location),
                this.getContext().getResources().getString(R.string.yardinventory_question_change_location), this.locationDialog, null);
    }

    @Override
    public void showError(String message) {
        this.inputHint.setText(message);
        this.inputHint.setError(null);
        headerView.requestFocus();
        KeyboardUtils.hideKeyboard(this, this.inputHint);
    }

    /**
     * Marks the input invalid with all text selected and the keyboard shown; showEmptyState below
     * does the same but hides the keyboard and sets no explicit selection.
     */
    @Override
    public void showLoading() {
        this.inputHint.selectAll();
        this.inputHint.setError(this.getString(R.string.swapbody_invalid_input));
        this.inputHint.setSelection(0, this.inputHint.getText().length());
        this.inputHint.requestFocus();
        KeyboardUtils.showKeyboard(this, this.inputHint);
    }

    @Override
    public void showEmptyState() {
        this.inputHint.selectAll();
        this.inputHint.setError(this.getString(R.string.swapbody_invalid_input));
        this.inputHint.requestFocus();
        KeyboardUtils.hideKeyboard(this, this.inputHint);
    }

    /**
     * Each resume posts mode 0 on the default EventBus and registers GPS status and location
     * updates at 5000 ms or 5 m; onPause removes both, so the listeners exist only while resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post(new ModeRequest().setMode(0));
        try {
            logger.info("Hofrevision: Registering for GpsStatus and LocationUpdates...");

            this.locationManager.addGpsStatusListener(this);

            this.locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    locationUpdateInterval,
                    5,
                    this
            );
            // The initial level is 0 or 1 from the provider state; 2 can come only from a later
            // location or first-fix check.
            if (!this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                ((InventoryOverviewActions) this.presenter).openDamageEditorAt(0);
            } else {
                ((InventoryOverviewActions) this.presenter).openDamageEditorAt(1);
            }
        } catch (SecurityException e) {
            logger.error("Missing permissions to access location services.");
        }
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().post(new RegistrationStoppedEvent());

        logger.info("Hofrevision: Removing LocationUpdates and GpsStatusListener");
        // Unregistering happens before super.onPause; a SecurityException here is only logged.
        try {
            this.locationManager.removeUpdates(this);
            this.locationManager.removeGpsStatusListener(this);
        } catch (SecurityException e) {
            logger.warn("Failed to unregister from location services due to missing permissions.");
        }
        super.onPause();
    }

    @Override
    public void onItemMenuClick(int position) {
        // The remove option is offered only for reports whose damage type is not synced; the
        // dialog title falls back to a fixed string when the registration number is null.
        DamageReport selectedInventory = this.adapter.getItemAt(position);
        InventoryMenuFactory menuFactory = new InventoryMenuFactory();
        boolean removable = !selectedInventory.getDamageType().isSynced();
        List<ChoiceItem> choices = menuFactory.buildMenuItems(removable);
        String title = null == selectedInventory.getDamageType().getRegistrationNumber() ? this.getContext().getResources().getString(R.string.yardinventory_menu_entry) :
                selectedInventory.getDamageType().getRegistrationNumber();
        this.showListDialog(title, choices, new FilterLoaderCallback(this, selectedInventory, position), new ScanResultCallback());
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        // The saved id is restored before super and the filter reapplied, with that id taking
        // priority over the stored preference.
        if (state != null) {
            this.restoreFilterState(state);
        }

        super.onRestoreInstanceState(state);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        this.saveFilterState(outState);
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onFilterComplete(int count) {
        this.updateVisibility(count > 0);
    }

    /**
     * Three states: with data, the no-items text and reset-filter container hide and the footer
     * reset button shows only while a matcher is active; with no data and a matcher, only the
     * reset-filter container shows; with neither, only the no-items text shows.
     */
    private void updateVisibility(boolean hasData) {
        if (hasData) {
            this.resetFilterContainer.setVisibility(View.GONE);
            this.noItemsText.setVisibility(View.GONE);
            if (this.adapter.getItemMatcher() != null) {
                this.resetButtonContainer.setVisibility(View.VISIBLE);
            } else {
                this.resetButtonContainer.setVisibility(View.GONE);
            }
        } else if (this.adapter.getItemMatcher() != null) {
            this.resetButtonContainer.setVisibility(View.GONE);
            this.noItemsText.setVisibility(View.GONE);
            this.resetFilterContainer.setVisibility(View.VISIBLE);
        } else {
            this.resetButtonContainer.setVisibility(View.GONE);
            this.noItemsText.setVisibility(View.VISIBLE);
            this.resetFilterContainer.setVisibility(View.GONE);
        }

    }

    private void restoreFilterFromPreferences() {
        SharedPreferences prefs = this.getPreferences(Context.MODE_PRIVATE);
        this.applyFilter(this.getSavedFilterId(prefs));
    }


    protected void saveFilterState(Bundle bundle) {
        // Nothing is written for -1, and restoreFilterState reads a missing key back as -1.
        if (this.filterId != -1) {
            bundle.putInt("filter_id", this.filterId);
        }

    }

    protected void restoreFilterState(Bundle bundle) {
        this.filterId = bundle.getInt("filter_id", -1);
        this.restoreFilterFromPreferences();
    }

    /**
     * A set filterId is returned as is, even if no option has that id. Otherwise the stored
     * filter_id, default 1, is returned only when an option matches; if none does, the result is
     * -1, and applyFilter(-1) clears the matcher because -1 has bit 0 set.
     */
    private int getSavedFilterId(SharedPreferences prefs) {
        List<FilterOption> filterOptions = this.filterHolder.getOptions(this);
        if (this.filterId == -1) {
            for (FilterOption option : filterOptions) {
                int savedId = prefs.getInt("filter_id", 1);
                if (option.getId() == savedId) {
                    return savedId;
                }
            }
        }

        return this.filterId;
    }

    final void beginFilter() {
        // Clears the explicit id so later lookups use the stored preference.
        this.filterId = -1;
    }

    /**
     * Only the filter_id extra is read; a value of -1 is treated the same as a missing extra.
     */
    private void readFilterFromIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            List<String> keys = new ArrayList<>();
            keys.add("filter_id");

            for (String key : keys) {
                int id = extras.getInt(key, -1);
                if (id != -1 && key.equals("filter_id")) {
                    this.filterId = id;
                }
            }
        }
    }

    final void updateFilterIcon() {
        // optionsMenu is null until the menu exists, so nothing changes before then; the icon
        // shows whether a matcher is active.
        if (this.optionsMenu != null) {
            MenuItem item = this.optionsMenu.findItem(R.id.inventory_action_set_filter);
            if (ClickTarget.this.adapter.getItemMatcher() != null) {
                item.setIcon(R.drawable.ic_action_filter_set);
            } else {
                item.setIcon(R.drawable.ic_action_filter);
            }

        }
    }

    private Observable<String> createSearchObservable() {
        // Each call makes a fresh subject fed by the query listener set on searchView.
        final PublishSubject<String> searchSignal = PublishSubject.<String>create();
        this.searchView.setOnQueryTextListener(new SearchQueryListener2(this, searchSignal));
        return searchSignal;
    }

    private Action1<String> createSearchObserver() {
        return new FilterTextConsumer(this);
    }

    @Override
    public void refreshList() {
        // Builds the filter dialog: its icon reflects an active matcher and its preselected kind
        // comes from the stored preference only, -1 when no option has that id; filterId is not
        // consulted.
        SharedPreferences prefs = this.getPreferences(Context.MODE_PRIVATE);
        int iconRes = this.adapter.getItemMatcher() != null ? R.drawable.ic_alert_filter_set : R.drawable.ic_alert_filter;

        FilterDialog3.Builder builder = new FilterDialog3.Builder(this);
        builder.setNeutralText(this.getString(R.string.filter_reset));
        builder.setPositiveText(this.getString(R.string.filter_set));
        builder.setNegativeText(this.getString(R.string.filter_cancel));
        builder.setCancelable(true);
        int id = this.getFilterId(prefs);
        builder.setFilterKind(id);
        builder.setTitle(this.getString(R.string.filter_action));
        builder.setIconRes(iconRes);
        builder.setResultCallback(new FilterResultCallback(this));
        builder.setDismissCallback(new ScanResultCallback());
        this.showDialogFragment(builder);
    }

    private int getFilterId(SharedPreferences prefs) {
        List<FilterOption> filterOptions = this.filterHolder.getOptions(this);
        int filterId = this.findFilterId(prefs, "filter_id", 1, filterOptions);

        return filterId;
    }

    /**
     * Returns the stored id when an option has it, else -1; with an empty option list the result
     * is always -1.
     */
    private int findFilterId(SharedPreferences prefs, String key, int defaultId, List<FilterOption> options) {
        for (FilterOption option : options) {
            int filterId = prefs.getInt(key, defaultId);
            if (option.getId() == filterId) {
                return filterId;
            }
        }

        return -1;
    }

    /**
     * Saving 1 clears the matcher, since bit 0 is set, and the icon is refreshed to match.
     */
    protected void perform() {
        this.saveFilterId(1);
        this.updateFilterIcon();
    }

    private void saveFilterId(int filterFlag) {
        // The preference is written with apply, which persists asynchronously, and the filter is
        // applied right away without waiting for the write.
        SharedPreferences prefs = this.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("filter_id", filterFlag);
        editor.apply();
        this.applyFilter(filterFlag);
    }

    final void showFilterDialog() {
        refreshList();
    }

    /**
     * Gives other classes in the package a route to the private saveFilterId.
     */
    static void applyFilterKind(ClickTarget target, int filterFlag) {
        target.saveFilterId(filterFlag);
    }

    protected void applyFilter(int filterFlag) {
        // Bit 0 set means no filter: 1 or 3 clear the matcher, while 6 installs
        // InventoryFilter(6).
        if ((filterFlag & 1) != 0) {
            this.adapter.setItemMatcher((ItemFilter2) null);
        } else {
            this.adapter.setItemMatcher(new InventoryFilter(filterFlag));
        }

    }

}
