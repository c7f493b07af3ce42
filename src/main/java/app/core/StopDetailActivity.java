/*
 * Screen that lists a stop's content, built from intent extras into a StopPreviewPresenter that
 * pushes items, dialogs and messages back through the OrderView methods. User actions flow the
 * other way: list clicks, menu items, the description panel, search queries and dialog results all
 * reach the presenter, mostly through small listener classes. Filters combine intent presets,
 * preferences and saved state into the adapter's item matcher, and the empty, reset and footer
 * views follow each filter pass. The selected package and order ids travel through saved state and
 * the activity result, and the packages-shown flag drives the unfold menu entry.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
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
import java.util.List;

public class StopDetailActivity extends BaseActivity2 implements OrderView, Filter.FilterListener,
        StopListAdapter.ItemActionListener
{

    /**
     * Intent extra keys for a preset status filter, a preset other filter and the initial
     * packages-shown flag.
     */
    protected static final String PREDEFINED_FILTER_STATUS = "kam.android.rio.route_content.predefined_filter.status";
    protected static final String PREDEFINED_FILTER_OTHER = "kam.android.rio.route_content.predefined_filter.other";
    protected static final String PACKAGES_SHOWN_KEY = "kam.android.rio.app.stop_preview.packages_shown";
    /**
     * The two filter keys name both preference entries and saved-state entries; the id keys name
     * the selected package and order in the intent extras, the saved state and the result.
     */
    private static final String KEY_FILTER_OTHER = "filter_other_id";
    private static final String KEY_FILTER_STATUS = "filter_status_id";
    private static final String KEY_PACKAGE_ID = "packageId";
    private static final String KEY_ORDER_ID = "orderId";
    private TextView noItemsText;
    private RelativeLayout footerLayout;
    private LinearLayout resetLayout;
    private View descriptionContainer;
    private ListView listView;
    /**
     * stopDescription, adapter, selectionKey and actionMode are package-private because the
     * callback classes in this package read or set them.
     */
    StopDescriptionViewHolder stopDescription;
    StopListAdapter adapter;
    private TextView barcodeInfoText;
    private TextView barcodeStatusText;
    private TextView barcodeText;
    private ImageView barcodeTypeImage;
    private LinearLayout filterResetLayout;
    ScannedBarcodeLayout scannedBarcodeLayout;
    private boolean packagesShown;
    /**
     * Code of the first item checked in the current selection, set by ItemChoiceCallback.
     */
    int selectionKey;
    /**
     * -1 means there is no predefined filter; a value set from the intent or from saved state
     * takes precedence over the stored preference when filters are read.
     */
    private int statusFilterId = -1;
    private int otherFilterId = -1;
    private final FilterOptions filterResolver = new FilterOptions();
    /**
     * Subscription to search queries; it is closed and replaced each time the options menu is
     * created, and closed in onDestroy.
     */
    private Subscription2 searchItem;
    private final AbsListView.MultiChoiceModeListener multiChoiceListener = new ItemChoiceCallback(this);
    /**
     * The open multi-choice action mode, or null when there is none.
     */
    ActionMode actionMode;


    public StopDetailActivity() {
        super(StopDetailActivity.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.stop_content_layout;
    }

    @Override
    protected StopListView createPresenter(Bundle args) {
        return createStopPresenter(args);
    }

    /**
     * The intent must carry extras, because getExtras is dereferenced directly to read id, stopId
     * and the scanResult parcelable.
     */
    protected StopListView createStopPresenter(Bundle args) {

        long id = getIntent().getExtras().getLong("id");
        long stopId = getIntent().getExtras().getLong("stopId");
        ContentList sessionData = (ContentList)getIntent().getExtras().getParcelable("scanResult");
        RequestBuilder packageRequest = new RequestBuilder().addProvider(new StopActionFactory())
                .addProvider(new PackageActionProvider())
                .addProvider(new OrderActionProvider());
        return new StopPreviewPresenter(this, id, stopId, sessionData, new OrderContainerService(),
                packageRequest, new GlobalTaskProvider(), new DefaultTaskProvider(),
                DataProviderLocator.Instance.getDataProvider());
    }

    @Override
    protected void initViews() {
        // The adapter is created only once and kept if initViews runs again; it reports filter
        // completion and item actions back to this activity.
        if (adapter == null) {
            adapter = new StopListAdapter(this);
            adapter.setFilterListener(this);
            adapter.setListener(this);
        }

        noItemsText = (TextView)findViewById(R.id.stop_content_txtNoItems);
        // The reset button sits in a footer view added to the list, so it appears below the last
        // item.
        footerLayout = new RelativeLayout(getContext());
        getLayoutInflater().inflate(R.layout.reset_button, footerLayout, true);
        resetLayout = (LinearLayout)footerLayout.findViewById(R.id.reset_button_cntReset);
        ((Button)footerLayout.findViewById(R.id.reset_button_btnReset))
                .setOnClickListener(new ResetButtonListener(this));

        descriptionContainer = findViewById(R.id.stop_description_container);
        descriptionContainer.setOnClickListener(new DescriptionClickListener2(this));
        stopDescription = new StopDescriptionViewHolder(getContext(), descriptionContainer);
        stopDescription.getContextMenuButton().setOnClickListener(new PackagesButtonListener(this));
        listView = (ListView)findViewById(R.id.stop_content_list);
        listView.addFooterView(footerLayout);
        listView.setAdapter(adapter);
        listView.setMultiChoiceModeListener(multiChoiceListener);
        listView.setOnItemClickListener(new FilterItemClickListener(this));
        // Must run after listView is assigned, because updateChoiceMode does nothing while the
        // list is null.
        updateChoiceMode();
        ((Button)findViewById(R.id.stop_content_reset_filter))
                .setOnClickListener(new SearchClickListener(this));
        filterResetLayout = (LinearLayout)findViewById(R.id.stop_content_cntResetFilter);
        scannedBarcodeLayout = (ScannedBarcodeLayout)findViewById(R.id.stop_content_scanned_barcode_layout);
        scannedBarcodeLayout.setInAnimation(AnimationUtils.loadAnimation(getContext(),
                R.anim.bottom_up_animation));
        scannedBarcodeLayout.setOutAnimation(AnimationUtils.loadAnimation(getContext(),
                R.anim.top_down_animation));
        // The scanned-barcode panel starts hidden and appears only when setFooter receives an
        // item; swiping it away reports to FilterDismissListener.
        scannedBarcodeLayout.setVisibility(View.GONE);
        scannedBarcodeLayout.setOnTouchListener(new SwipeDismissTouchListener(scannedBarcodeLayout, null,
                new FilterDismissListener(this)));
        barcodeText = (TextView)findViewById(R.id.scanned_barcode_txtBarcode);
        barcodeStatusText = (TextView)findViewById(R.id.scanned_barcode_txtStatus);
        barcodeInfoText = (TextView)findViewById(R.id.scanned_barcode_txtInfo);
        barcodeTypeImage = (ImageView)findViewById(R.id.scanned_barcode_imgType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start, the preset filters and the packages flag come from the intent; after
        // recreation only the flag is read here, and the filter ids come back later in
        // onRestoreInstanceState.
        if (savedInstanceState == null) {
            readPredefinedFilters(getIntent());
            readPackagesShown(getIntent());
        } else {
            packagesShown = savedInstanceState.getBoolean("packages_shown");
        }
        // Runs in both cases; after recreation the ids are still -1 here, so this pass uses
        // preferences only and is redone once the saved ids are restored.
        restoreFilter();
        restoreSelection(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting ModeRequest on resume and RegistrationStoppedEvent on pause brackets the time
        // the screen is in the foreground on the default event bus.
        EventBus.getDefault().post(new ModeRequest());
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().post(new RegistrationStoppedEvent());
        super.onPause();
    }

    private void readPackagesShown(Intent intent) {
        Bundle extras = intent.getExtras();
        // An explicit intent value wins; without it, the stored DataCapturePrefs display setting
        // is used.
        if (extras != null && extras.containsKey(PACKAGES_SHOWN_KEY)) {
            packagesShown = extras.getBoolean(PACKAGES_SHOWN_KEY, DataCapturePrefs.isDisplayPackages());
        } else {
            packagesShown = DataCapturePrefs.isDisplayPackages();
        }
    }

    /**
     * Builds the presenter's range from the intent extras on a fresh start or from saved state
     * otherwise: packageId becomes the lower bound and orderId the upper bound, and absent keys
     * leave the RangeLimits defaults. For example, extras holding only orderId 42 set just the
     * upper bound to 42.
     */
    private void restoreSelection(Bundle savedInstanceState) {
        RangeLimits range = new RangeLimits();
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras.containsKey(KEY_PACKAGE_ID)) {
                range.setLowerBound(extras.getLong(KEY_PACKAGE_ID));
            }
            if (extras.containsKey(KEY_ORDER_ID)) {
                range.setUpperBound(extras.getLong(KEY_ORDER_ID));
            }
        } else {
            if (savedInstanceState.containsKey(KEY_PACKAGE_ID)) {
                range.setLowerBound(savedInstanceState.getLong(KEY_PACKAGE_ID));
            }
            if (savedInstanceState.containsKey(KEY_ORDER_ID)) {
                range.setUpperBound(savedInstanceState.getLong(KEY_ORDER_ID));
            }
        }
        ((StopListView)presenter).setFilter(range);
    }

    /**
     * Reverses restoreSelection: a bound equal to -1 is treated as unset and not written, so a
     * later restore leaves that bound at its default.
     */
    private void saveSelection(Bundle outState) {
        RangeLimits range = ((StopListView)presenter).getFilter();
        if (range.getLowerBound() != -1) {
            outState.putLong(KEY_PACKAGE_ID, range.getLowerBound());
        }
        if (range.getUpperBound() != -1) {
            outState.putLong(KEY_ORDER_ID, range.getUpperBound());
        }
    }

    /**
     * Sets RESULT_OK with the current package and order selection as the result extras.
     */
    public void publishResult() {
        Bundle b = new Bundle();
        saveSelection(b);
        setResult(RESULT_OK, new Intent().replaceExtras(b));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Reads back the ids saved by applyEnterTransition, then rebuilds the matcher from
            // them.
            restoreFilterState(savedInstanceState);
            restoreFilter();
            // Saved selections are reapplied only if an action mode is already open again; its
            // title then shows just the number of selected items.
            if (actionMode != null) {
                OrderBatch4 batch = savedInstanceState.getParcelable("selectedItems");
                if (batch != null) {
                    adapter.setSelectionIds(batch.getOrderType(), batch.getIds());
                    actionMode.setTitle(String.valueOf(adapter.getSelectionCount()));
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // applyEnterTransition stores the filter ids, skipping any that are still -1.
        applyEnterTransition(outState);
        outState.putBoolean("packages_shown", packagesShown);
        // The selection is saved as the adapter's selected position value and its ids, and only
        // while an action mode with a selection exists.
        if (actionMode != null && adapter.hasSelection()) {
            Parcelable batch = new OrderBatch4(adapter.getSelectedPosition(), adapter.getSelectionIds());
            outState.putParcelable("selectedItems", batch);
        }
        saveSelection(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each activity result is forwarded to the presenter after the base class has seen it.
        super.onActivityResult(requestCode, resultCode, data);
        ((StopListView)presenter).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Closes the search subscription before the activity is torn down.
        ResourceCloser.closeAll(searchItem);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.stop_preview_menu, menu);
        // The previous search subscription is closed before a new one is made, since the menu can
        // be created more than once.
        ResourceCloser.closeAll(searchItem);
        searchItem = AppSearchView.findSearchView(menu, R.id.stop_preview_action_search,
                createExpandListener()).subscribeQueries(createSearchListener());

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The presenter gets the first chance to handle a menu item; only ids it does not handle
        // fall through to the base class.
        return ((StopListView)presenter).isItemSelected(item.getItemId()) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The filter icon and the unfold entry are refreshed each time the menu is prepared.
        updateFilterIcon();
        finish2();
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Sets the unfold entry's title and icon from packagesShown, showing the 'less' variant while
     * packages are shown and the 'more' variant otherwise; it does nothing before the options menu
     * exists.
     */
    private void finish2() {
        if (optionsMenu != null) {
            MenuItem unfoldAction = optionsMenu.findItem(R.id.stop_preview_action_unfold);
            if (packagesShown) {
                unfoldAction.setTitle(getText(R.string.action_unfold_less));
                unfoldAction.setIcon(R.drawable.ic_action_unfold_less);
            } else {
                unfoldAction.setTitle(getText(R.string.action_unfold_more));
                unfoldAction.setIcon(R.drawable.ic_action_unfold_more);
            }
        }
    }

    @Override
    public void onFilterComplete(int count) {
        updateEmptyViews(count > 0);
    }

    /**
     * Picks which hint views show. With content, the footer reset link shows only while a matcher
     * is set. Without content, a set matcher shows the reset-filter panel and no matcher shows the
     * plain no-items text. For example, a filter pass that returns 0 items under a status filter
     * shows filterResetLayout only.
     */
    private void updateEmptyViews(boolean hasContent) {
        if (hasContent) {
            filterResetLayout.setVisibility(View.GONE);
            noItemsText.setVisibility(View.GONE);
            if (adapter.getItemMatcher() != null) {
                resetLayout.setVisibility(View.VISIBLE);
            } else {
                resetLayout.setVisibility(View.GONE);
            }
        } else {
            if (adapter.getItemMatcher() != null) {
                resetLayout.setVisibility(View.GONE);
                noItemsText.setVisibility(View.GONE);
                filterResetLayout.setVisibility(View.VISIBLE);
            } else {
                resetLayout.setVisibility(View.GONE);
                noItemsText.setVisibility(View.VISIBLE);
                filterResetLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void dismiss() {
        // Opens the filter dialog with an icon that shows whether a matcher is set and with
        // preselections read through readOtherFilter and readStatusFilter; the result goes to
        // FilterDialogCallback.
        SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
        int iconId;
        if (adapter.getItemMatcher() != null) {
            iconId = R.drawable.ic_alert_filter_set;
        } else {
            iconId = R.drawable.ic_alert_filter;
        }
        FilterDialog.Builder builder = new FilterDialog.Builder(this);
        builder.setNeutralText(getString(R.string.filter_reset));
        builder.setPositiveText(getString(R.string.filter_set));
        builder.setNegativeText(getString(R.string.filter_cancel));
        builder.setCancelable(true);
        builder.setStatusSelection(readOtherFilter(prefs));
        builder.setOtherSelection(readStatusFilter(prefs));
        builder.setTitle(getString(R.string.filter_action));
        builder.setIcon(iconId);
        builder.setDismissCallback(new ScanResultCallback());
        builder.setResultListener(new FilterDialogCallback(this));
        showDialogFragment(builder);
    }

    /**
     * Writes both values to this activity's private preferences and applies them at once; apply()
     * stores the values asynchronously, so the matcher does not wait for the write.
     */
    void saveFilter(int statusName, int statusCode) {
        SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("filter_status_id", statusName);
        editor.putInt("filter_other_id", statusCode);
        editor.apply();
        applyFilter(statusName, statusCode);
    }

    private void restoreFilter() {
        SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
        applyFilter(readStatusFilter(prefs), readOtherFilter(prefs));
    }

    /**
     * A null matcher is what updateEmptyViews, updateFilterIcon and dismiss treat as no filter.
     * Example: (1, 1) or (3, 5) clear the matcher, while (1, 2) installs an ItemStatusFilter.
     */
    protected void applyFilter(int statusName, int other) {
        // bit 1 set in both values means that nothing is filtered out
        if ((statusName & 1) != 0 && (other & 1) != 0) {
            adapter.setItemMatcher((ItemFilter2)null);
        } else {
            adapter.setItemMatcher(new ItemStatusFilter(statusName, other));
        }
    }

    /**
     * Writes the predefined filter ids into the saved-state bundle, leaving out those at -1 so
     * that restoreFilterState reads them back as -1.
     */
    protected void applyEnterTransition(Bundle bundle) {
        if (otherFilterId != -1) {
            bundle.putInt(KEY_FILTER_OTHER, otherFilterId);
        }
        if (statusFilterId != -1) {
            bundle.putInt(KEY_FILTER_STATUS, statusFilterId);
        }
    }

    /**
     * A missing key restores as -1, meaning no predefined filter.
     */
    protected void restoreFilterState(Bundle savedInstanceState) {
        otherFilterId = savedInstanceState.getInt(KEY_FILTER_OTHER, -1);
        statusFilterId = savedInstanceState.getInt(KEY_FILTER_STATUS, -1);
    }

    /**
     * The default 1 is the same value clearSections stores, so an unset preference reads like a
     * reset one.
     */
    private int readStatusFilter(SharedPreferences prefs) {
        return readFilterValue(prefs, KEY_FILTER_STATUS, statusFilterId, 1,
                filterResolver.getStatusFilters(this));
    }

    public int readOtherFilter(SharedPreferences prefs) {
        return readFilterValue(prefs, KEY_FILTER_OTHER, otherFilterId, 1,
                filterResolver.getOtherFilters(this));
    }

    // The stored value is only used when no value is set yet and it matches one of the available options.
    private int readFilterValue(SharedPreferences prefs, String key, int currentValue, int defaultValue,
            List<FilterOption> filters) {
        // Example: with the id at -1, a stored 4 is returned only if an option has id 4, otherwise
        // -1 comes back, and an empty option list also gives -1. A predefined id such as 2 is
        // returned without checking the options. Since -1 has every bit set, applyFilter treats a
        // -1 result like an unfiltered value.
        int result = currentValue;
        if (result == -1) {
            for (FilterOption filter : filters) {
                int filterName = prefs.getInt(key, defaultValue);
                if (filter.getId() == filterName) {
                    result = filterName;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public void clearSections() {
        // Predefined ids are dropped first; then 1 is stored and applied for both values, which
        // clears the matcher, and the icon follows.
        clearFilterState();
        saveFilter(1, 1);
        updateFilterIcon();
    }

    final void clearFilterState() {
        statusFilterId = -1;
        otherFilterId = -1;
    }

    /**
     * Copies preset filter ids from the intent extras; a missing key or a value of -1 leaves the
     * field unchanged. It is called only on a fresh start.
     */
    private void readPredefinedFilters(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        List<String> predefinedFilters = new ArrayList<>();
        predefinedFilters.add(PREDEFINED_FILTER_OTHER);
        predefinedFilters.add(PREDEFINED_FILTER_STATUS);
        for (String filter : predefinedFilters) {
            int filterName;
            if ((filterName = extras.getInt(filter, -1)) != -1) {
                switch (filter) {
                    case StopDetailActivity.PREDEFINED_FILTER_OTHER:
                        otherFilterId = filterName;
                        break;
                    case StopDetailActivity.PREDEFINED_FILTER_STATUS:
                        statusFilterId = filterName;
                        break;
                }
            }
        }
    }

    /**
     * The filter icon shows whether the adapter has a matcher; nothing happens until the options
     * menu exists.
     */
    final void updateFilterIcon() {
        if (optionsMenu != null) {
            MenuItem filterAction = optionsMenu.findItem(R.id.stop_preview_action_set_filter);
            if (adapter.getItemMatcher() != null) {
                filterAction.setIcon(R.drawable.ic_action_filter_set);
            } else {
                filterAction.setIcon(R.drawable.ic_action_filter);
            }
        }
    }

    public MenuItem.OnActionExpandListener createExpandListener() {
        return AppSearchView.createExpandListener(this, null, new ClearFilterListener(this));
    }

    private Action1<String> createSearchListener() {
        return new SearchQueryListener5(this);
    }

    @Override
    protected boolean isDrawerDisabled() {
        return true;
    }

    @Override
    public int getThemeResId() {
        // Called for its side effect too: the inProcess extra applies the process theme before the
        // base class's theme id is returned.
        if (getIntent().getExtras().getBoolean("inProcess")) {
            setTheme(R.style.RioTheme_Process);
        }
        return super.getThemeResId();
    }

    @Override
    public void onStopClicked(int position) {
        // The row is cast to StopItem here and to PackageItem in onOrderClicked, so each click
        // type must come from a row of that class.
        StopItem item = ((StopItem)adapter.getItemAt(position));
        ((StopListView)presenter).selectItem(item);
    }

    @Override
    public void onOrderClicked(int position) {
        PackageItem item = ((PackageItem)adapter.getItemAt(position));
        ((StopListView)presenter).removeItem(item);
    }

    @Override
    public void showDialog(StopDescriptionModel description) {
        // A null description hides the whole description panel; otherwise the panel is shown and
        // bound to the model.
        if (description == null) {
            descriptionContainer.setVisibility(View.GONE);
        } else {
            descriptionContainer.setVisibility(View.VISIBLE);
            stopDescription.bind(description);
        }
    }

    @Override
    public void updateSection(String title, List<ChoiceItem> choices, DialogEvent payload) {
        // updateSection, addSection and showSection differ only in icon and callback: the chosen
        // index goes to removeItemAt, addItemAt or replaceItemAt respectively.
        showIndexedListDialog(title, R.drawable.ic_alert_stop, choices,
                new StopMenuCallback(this, payload), new ScanResultCallback());
    }

    @Override
    public void addSection(String title, List<ChoiceItem> choices, DialogEvent payload) {
        showIndexedListDialog(title, R.drawable.ic_alert_order, choices,
                new OrderMenuCallback(this, payload), new ScanResultCallback());
    }

    @Override
    public void showSection(String title, List<ChoiceItem> choices, DialogEvent payload) {
        showIndexedListDialog(title, R.drawable.ic_alert_package, choices,
                new PackageMenuCallback(this, payload), new ScanResultCallback());
    }

    @Override
    public boolean isActive() {
        // Reports the packages-shown flag to the presenter.
        return packagesShown;
    }

    @Override
    public void setItems(List<AbstractSessionState> items) {
        // Here the empty views follow the size of the list as given; after a filter pass,
        // onFilterComplete sets them from the filtered count.
        updateEmptyViews(items.size() > 0);
        adapter.setItems(items);
    }

    @Override
    public void refresh2() {
        // Ends any action mode and clears the adapter's selection; the null check covers calls
        // made before initViews has created the adapter.
        finishActionMode();
        if (adapter != null) {
            adapter.clearSelection();
        }
    }

    /**
     * With CHOICE_MODE_MULTIPLE_MODAL, checking items starts ItemChoiceCallback's action mode;
     * when inProcess is false, no item can be checked.
     */
    private void updateChoiceMode() {
        if (listView != null) {
            boolean inProcess = getIntent().getExtras().getBoolean("inProcess");
            if (inProcess) {
                listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
            } else {
                listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
            }
        }
    }

    @Override
    public void scrollToTop() {
        // Smooth-scrolls to the first item whose isActive is true; if there is none, the list
        // stays where it is.
        for (int position = 0; position < adapter.getCount(); position++) {
            if (adapter.getItemAt(position).isActive()) {
                listView.smoothScrollToPosition(position);
                return;
            }
        }
    }

    @Override
    public void setFooter(ListItem2 listItem) {
        // A null item hides the scanned-barcode panel and removes its click listener. Otherwise
        // the title, subtitle, icon and listener are filled in, and the info line shows only when
        // the description is non-empty.
        if (listItem == null) {
            scannedBarcodeLayout.setVisibility(View.GONE);
            scannedBarcodeLayout.setOnClickListener(null);
        } else {
            barcodeText.setText(listItem.getTitle());
            barcodeStatusText.setText(listItem.getSubtitle());
            if (!TextUtils.isEmpty(listItem.getDescription())) {
                barcodeInfoText.setText(listItem.getDescription());
                barcodeInfoText.setVisibility(View.VISIBLE);
            } else {
                barcodeInfoText.setVisibility(View.GONE);
            }
            barcodeTypeImage.setImageDrawable(listItem.getIcon());
            scannedBarcodeLayout.setOnClickListener(listItem.getClickListener());
            scannedBarcodeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showToast(String message) {
        // The message is inserted into the order-not-found content text; the dialog has no result
        // listener.
        this.showTitledMessageDialog(getString(R.string.stop_view_info_title_order_not_found),
                getString(R.string.stop_view_info_content_order_not_found, message),
                null, new ScanResultCallback());
    }

    @Override
    public void showMessage(String message) {
        this.showTitledMessageDialog(getString(R.string.stop_view_info_title_order_not_found),
                getString(R.string.stop_view_info_content_order_not_found, message),
                null, new ScanResultCallback());
    }

    @Override
    public void showLoading() {
        // Toggles packagesShown and saves it to DataCapturePrefs, so readPackagesShown uses it on
        // the next fresh start, then refreshes the unfold entry.
        logger.info("Action 'UNFOLD' performed (showPackages={}).", !packagesShown);
        packagesShown = !packagesShown;
        DataCapturePrefs.setDisplayPackages(packagesShown);
        finish2();
    }

    @Override
    public void hideLoading() {
        // Uses the base activity's showToast, not this class's dialog-based override.
        super.showToast(getString(R.string.stop_package_menu_no_options));
    }

    @Override
    public void showError() {
        super.showToast(getString(R.string.stop_package_menu_no_options));
    }

    @Override
    public void showRetry() {
        super.showToast(getString(R.string.stop_package_menu_no_options));
    }

    @Override
    public void removeSection(String title, DialogEvent p) {
        // Whatever the dialog result, OperationListCallback2 forwards the event to the presenter's
        // updateItem.
        this.showTitledMessageDialog(getString(R.string.stop_view_info_title_operation_list_not_in_process),
                getString(R.string.stop_view_info_content_operation_list_not_in_process),
                new OperationListCallback2(this, p), new ScanResultCallback());
    }

    @Override
    public void showItem(String example, DialogEvent event) {
        // A confirm or cancel dialog; SwitchOperationCallback acts only on the confirm result.
        this.showCustomDialog(getString(R.string.stop_view_info_title_switch_operation_list),
                R.drawable.ic_alert_info,
                getString(R.string.stop_view_info_content_switch_operation_list, example),
                getString(R.string.stop_view_info_action_switch_operation_list),
                getString(R.string.cancel), null,
                new SwitchOperationCallback(this, event), new ScanResultCallback());
    }

    @Override
    public void showPendingRelease() {
        this.showTitledMessageDialog(getString(R.string.stop_view_info_title_pending_release),
                getString(R.string.stop_view_info_content_pending_release),
                null, new ScanResultCallback());
    }

    @Override
    public void showStopCancelled() {
        // The dialog has no title; once it returns, CancelCallback2 clears the presenter's items.
        this.showTitledMessageDialog(null, getString(R.string.stop_info_content_stop_cancelled),
                new CancelCallback2(this), new ScanResultCallback());
    }

    @Override
    public void setSections(List<ChoiceItem> pickOrder, DialogEvent p) {
        // setSections and appendSections use the generic choose-an-option title and go through
        // showSection and addSection.
        showSection(getString(R.string.choose_an_option), pickOrder, p);
    }

    @Override
    public void appendSections(List<ChoiceItem> pickOrder, DialogEvent p) {
        addSection(getString(R.string.choose_an_option), pickOrder, p);
    }

    @Override
    public void replaceSection(String title, List<ChoiceItem> pickOrder, DialogEvent p) {
        // Uses the same package icon as showSection, but the chosen index goes through
        // ChoiceMenuCallback to insertItemAt.
        showIndexedListDialog(title, R.drawable.ic_alert_package, pickOrder,
                new ChoiceMenuCallback(this, p), new ScanResultCallback());
    }

    /**
     * actionMode is nulled after finish, and onDestroyActionMode also nulls it, so a second call
     * does nothing.
     */
    final void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }

    /**
     * Collects the selected items of the selected type and skips, with a log entry, ids the
     * adapter no longer finds. They go to showItems for type 3 or appendItems for type 6; any
     * other type does nothing. For example, ids [5, 9] with 9 gone give a one-item list.
     */
    final void performContextAction() {
        int itemType = adapter.getSelectedPosition();
        List<Long> selectedItems = adapter.getSelectionIds();
        List<AbstractSessionState> items = new ArrayList<>(selectedItems.size());
        for (long itemId : selectedItems) {
            AbstractSessionState item;
            if ((item = adapter.findItem(itemType, itemId)) != null) {
                items.add(item);
            } else {
                logger.warn("Item does not exist anymore, id={}.", itemId);
            }
        }
        switch (itemType) {
            case 3:
                ((StopListView)presenter).showItems(items);
                break;
            case 6:
                ((StopListView)presenter).appendItems(items);
                break;
        }
    }

}
