/*
 * Shows an inspection one section per page in a swipeable pager, with a progress counter, a filter
 * in the options menu and a command bar. It acts as the view for an InspectionPagePresenterImpl,
 * which saves sections and decides navigation. The presenter is created lazily and receives its
 * page view through setArgs; when it later calls selectInspection, the adapter gets the inspection
 * and the host activity's section adapter, and the pager jumps to the selected task. The chosen
 * filter id is stored in the activity's preferences under "filter_id", and it drives both the
 * adapter's predicate and how updateProgress picks its total.
 */
package app.core;

import kam.android.ids.R;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

public class InspectionOverviewFragment extends BaseScanFragment
        implements InspectionOverviewView, ChecklistFragmentContract, Filter.FilterListener {

    /**
     * Set in onAttach by casting the activity; it hides and shows the host's chrome around image
     * editing.
     */
    private Showable hostCallbacks;
    /**
     * Supplies the filter options offered in the dialog; a stored filter id is accepted only if it
     * matches one of them.
     */
    private final FilterOptions2 filterSource = new FilterOptions2();
    /**
     * Filter id chosen but not yet stored. The value -1 means none, and then getResolvedFilterId
     * falls back to the stored preference.
     */
    private int pendingFilterId = -1;
    private CommandBar commandBar;
    /**
     * Page view handed to the presenter in setArgs.
     */
    private ChecklistScreenArgs inspectionView;
    /**
     * Captured in onPrepareOptionsMenu. It stays null until the menu is first prepared, which
     * updateFilterIcon checks.
     */
    private Menu optionsMenu;
    /**
     * Created in onViewCreated. It holds the inspection and the section adapter that most methods
     * here read, so they need the view to exist.
     */
    private InspectionPagerAdapter pagerAdapter;
    private TouchLockView viewPager;
    private PageIndicator pageIndicator;
    private ProgressCounterBar progressBar;
    private TextView progressCountText;

    @Override
    protected ScanPresenter2 createPresenter(Bundle savedInstanceState) {
        return onCreatePresenter(savedInstanceState);
    }

    public InspectionOverviewFragment() {
        super(InspectionOverviewFragment.class.getName());
        setHasOptionsMenu(true);
    }

    public static ClassTag newBuilder() {
        return new ClassTag(InspectionOverviewFragment.class);
    }

    @Override
    public void selectInspection(ChecklistTaskList inspection) {
        // Setting the inspection notifies the adapter. loadSections then sets the host's section
        // adapter, which notifies again and rebuilds every page.
        pagerAdapter.setInspection(inspection);

        loadSections();

        TaskAdapter sections = getSections();
        if (sections != null) {
            List<ChecklistTask> tasks = sections.getVisibleItems();
            // The index is taken among the visible, filtered items so that it matches the pager
            // position. If the selected task is filtered out, indexOf gives -1.
            int position = tasks.indexOf(inspection.getSelectedTask());
            viewPager.setCurrentItem(position);
            updateProgress();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement Showable.
        hostCallbacks = (Showable) activity;
    }

    private ChecklistTaskList getCurrentInspection() {
        return pagerAdapter.getInspection();
    }

    private TaskAdapter getSections() {
        return pagerAdapter.getSections();
    }

    private void loadSections() {
        // The cast requires the host to be a ChecklistActivity. With no activity attached, the
        // sections stay as they were.
        ChecklistActivity host = (ChecklistActivity) getActivity();
        if (host != null) {
            RecyclerView.Adapter adapter = host.getAdapter();
            pagerAdapter.setSections((TaskAdapter) adapter);
        }
    }

    private Menu getMenu() {
        return this.optionsMenu;
    }

    private SharedPreferences getPrefs() {
        return getActivity().getPreferences(Context.MODE_PRIVATE);
    }

    /**
     * True when a section adapter exists and it reports a filter; this picks the menu icon.
     */
    private boolean hasActiveFilter() {
        return pagerAdapter.getSections() != null && pagerAdapter.getSections().getFilter() != null;
    }

    private void requestFilter() {
        ((InspectionPagePresenter) presenter).onFilterClick();
    }

    /**
     * instantiateItem returns the fragment already held for the current position, or has the
     * adapter create one. Null comes back only if that object is not an InspectionPageFragment.
     */
    private InspectionPageFragment getCurrentPage() {
        return pagerAdapter.createPage(viewPager, viewPager.getCurrentItem());
    }

    @Override
    public NsProvider findItemView(InspectionItem item) {
        // addItemViews tags each item view with its InspectionItem, so the pager is searched by
        // that tag. Only views that are NsProviders can supply a result.
        if (pagerAdapter.getSection(viewPager.getCurrentItem()) != null) {
            View v = viewPager.findViewWithTag(item);
            if (v != null && (v instanceof NsProvider)) {
                return (NsProvider) v;
            }
        }

        return null;
    }

    @Override
    public String getRemarkText() {
        // Reads the remark field of the current page, which assumes that page already has its
        // view.
        InspectionPageFragment page = getCurrentPage();
        EditText edtRemark = ((EditText) page.getView().findViewById(R.id.vehiclecheck_inspection_edtRemark));

        return edtRemark != null ? edtRemark.getText().toString() : null;
    }

    @Override
    public ChecklistTask getCurrentSection() {
        int pageIndex = viewPager.getCurrentItem();

        return pagerAdapter.getSection(pageIndex);
    }

    @Override
    public int getNextPageIndex() {
        // Example: on page 2 of 3, the next index 3 equals the count, so -1 tells the presenter
        // this is the last page.
        int pageIndex = viewPager.getCurrentItem() + 1;
        return pageIndex < pagerAdapter.getCount() ? pageIndex : -1;
    }

    @Override
    public void goToPage(int pageIndex) {
        // Asking for the current page, or for an index at or past the count, does nothing.
        if (pageIndex != viewPager.getCurrentItem() && pageIndex < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(pageIndex);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.vehiclecheck_inspection_pager_layout;
    }

    protected InspectionPagePresenter onCreatePresenter(Bundle savedState) {
        // createPresenter and setArgs both call this, and the null check makes them share one
        // presenter. It is built with a repository, an XML submission writer and the two scheduler
        // providers.
        if (presenter == null) {
            presenter = new InspectionPagePresenterImpl(this,
                    new InspectionRepository(new VehicleCheckComponents(this.getContext()), new XmlSubmissionWriter()),
                    new GlobalTaskProvider(),
                    new DefaultTaskProvider());
        }
        return (InspectionPagePresenter) presenter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.vehiclecheck_overview_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Kept so that updateFilterIcon can reach the filter item later, for example after a
        // dialog result.
        this.optionsMenu = menu;
        updateFilterIcon();

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.vehiclecheck_overview_action_set_filter) {
            requestFilter();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the filled filter icon while the section adapter reports a filter, and the plain one
     * otherwise. It does nothing before the menu exists.
     */
    final void updateFilterIcon() {
        if (getMenu() != null) {
            MenuItem item = optionsMenu.findItem(R.id.vehiclecheck_overview_action_set_filter);
            if (hasActiveFilter()) {
                item.setIcon(R.drawable.ic_action_filter_set);
            } else {
                item.setIcon(R.drawable.ic_action_filter);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The edit listener is set before the adapter is attached, so every page fragment the
        // adapter creates receives it.
        pagerAdapter = new InspectionPagerAdapter(getChildFragmentManager());
        pagerAdapter.setPageListener(new OverviewEditListener(this));
        viewPager = (TouchLockView) findViewById2(R.id.vehiclecheck_inspection_pager);
        viewPager.setAdapter(pagerAdapter);
        pageIndicator = (PageIndicator) findViewById2(R.id.vehiclecheck_inspection_pageIndicator);
        // Selecting a page refreshes progress; starting a drag saves the current section.
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setOnPageChangeListener(new OverviewPageChangeListener(this));

        // Each command from the bar goes to the presenter's onNextClicked.
        commandBar = CommandBar.createForActivity((BaseActivity2) getActivity(), new OverviewSaveListener(this));

        // The counter lives inside the pager's content, so it may not be found yet; updateProgress
        // looks it up again.
        View counterView = viewPager.findViewById(R.id.vehiclecheck_inspection_cntProgress);
        if (counterView != null) {
            progressBar = ((ProgressCounterBar) counterView.findViewById(R.id.vehiclecheck_progressBar));
            progressCountText = ((TextView) counterView.findViewById(R.id.vehiclecheck_txtOverviewProgressCount));
        }
    }

    /**
     * Only MarkEditorView targets start editing. The indicator and the host chrome are hidden and
     * swiping is locked. The presenter then switches the command bar to its edit action (3), and
     * the page moves the image into its full-screen container.
     */
    void enterImageEdit(View view) {
        if (view instanceof MarkEditorView) {

            pageIndicator.setVisibility(View.GONE);
            hostCallbacks.hide();
            viewPager.setTouchDisabled(true);

            MarkEditorView imageView = (MarkEditorView) view;
            InspectionPageFragment page = getCurrentPage();
            if (page != null) {
                ((InspectionPagePresenter) presenter).onEditStart();
                page.enterImageEdit(imageView);
            }
        }
    }

    @Override
    public void exitImageEdit(MarkEditorView.EditAction action) {
        // Reverses enterImageEdit: chrome, indicator and swiping come back, and the page returns
        // the image to its list, passing on whether to keep or discard the edits. Nothing happens
        // when there is no current page.
        InspectionPageFragment page = getCurrentPage();
        if (page != null) {
            hostCallbacks.show2();
            pageIndicator.setVisibility(View.VISIBLE);
            viewPager.setTouchDisabled(false);
            page.exitImageEdit(action);
        }
    }

    @Override
    public void showFilterDialog() {
        // The dialog preselects the pending filter, or else the stored one if it is still among
        // the offered options. Its result arrives in OverviewFilterResultListener.
        FilterDialog2.FilterDialogBuilder builder = new FilterDialog2.FilterDialogBuilder(this.getContext())
                .setSelectedType(getResolvedFilterId())
                .setPositiveLabel(getString(R.string.filter_set))
                .setNegativeLabel(getString(R.string.filter_cancel))
                .setTitle(getString(R.string.filter_action));
        builder.setCancelable(true);
        builder.setResultListener(new OverviewFilterResultListener(this));
        showDialog(builder);
    }

    @Override
    public void onFilterComplete(int count) {
    }

    /**
     * Stores id 1, whose lowest bit means no filter. persistFilterId therefore also drops the
     * predicate and rebuilds the pages.
     */
    final void clearFilter() {
        clearPendingFilter();
        persistFilterId(1);
        updateFilterIcon();
    }

    final void clearPendingFilter() {
        this.pendingFilterId = -1;
    }

    /**
     * Example: id 1 or 3 clears the predicate, while id 2 installs TaskFilterPredicate(2).
     * Progress is recomputed afterwards because the filtered counts change. The section adapter
     * must already be set.
     */
    private void applyFilter(int id) {
        // bit 1 means no filter
        if ((id & 1) != 0) {
            getSections().setFilterPredicate((ItemFilter2) null);
        } else {
            getSections().setFilterPredicate(new TaskFilterPredicate(id));
        }

        updateProgress();
    }

    /**
     * Stores the id, applies it to the section adapter, then rebuilds all pages. apply() writes to
     * disk in the background, but the new value is readable at once.
     */
    void persistFilterId(int id) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt("filter_id", id);
        editor.apply();
        applyFilter(id);
        pagerAdapter.notifyDataSetChanged();
    }

    private int resolveFilterId(SharedPreferences prefs, int selected, List<FilterOption> filters) {
        // The stored id (default 1) is consulted only when nothing is pending, and it is returned
        // only if some offered option has that id. Otherwise the pending value comes back,
        // possibly -1. Example: a stored 4 with options 1 and 2 gives -1.
        if (selected == -1) {
            for (FilterOption filter : filters) {
                int id = prefs.getInt("filter_id", 1);
                if (filter.getId() == id) {
                    return id;
                }
            }
        }

        return selected;
    }

    private int getResolvedFilterId() {
        // Recomputed from the preferences and the current options on every call.
        return resolveFilterId(getPrefs(), this.pendingFilterId, filterSource.getTypeOptions(this.getContext()));
    }

    @Override
    public void updateProgress() {
        // Does nothing until the presenter has selected an inspection.
        ChecklistTaskList model = getCurrentInspection();
        if (model == null)
            return;

        // Looked up again on each call, because the counter sits in the pager's content and may
        // not have existed at onViewCreated.
        View counterView = viewPager.findViewById(R.id.vehiclecheck_inspection_cntProgress);
        if (counterView != null) {
            progressBar = ((ProgressCounterBar) counterView.findViewById(R.id.vehiclecheck_progressBar));
            progressCountText = ((TextView) counterView.findViewById(R.id.vehiclecheck_txtOverviewProgressCount));
        }

        TaskCounts filter = model.getFilter();
        // This is the same value getCount uses as the page count.
        int checkedCount = getSections().refreshFilteredItems();
        // With filter id 2 the total is the mandatory count from the inspection's TaskCounts; with
        // any other id it is getFailedNoGo.
        int totalCount = getResolvedFilterId() == 2 ? filter.getMandatory() : filter.getFailedNoGo();

        // Stored on the model so that each page's refreshView shows the same numbers.
        model.setTotalCount(totalCount);
        model.setCheckedCount(checkedCount);

        InspectionPageFragment page = getCurrentPage();
        if (page != null) {
            page.refreshView();
        }

        if (progressBar != null) {
            progressBar.setMax(checkedCount);
            progressBar.setProgress(totalCount);
            progressCountText.setText(String.format(Locale.ROOT, "%d/%d", totalCount, checkedCount));
        }
    }

    @Override
    public void setArgs(ChecklistScreenArgs arg) {
        // The presenter must exist before a view is attached, and setArgs may run before
        // createPresenter. The argument must be an InspectionPageView, or the cast throws.
        onCreatePresenter(null);
        inspectionView = arg;
        ((InspectionPagePresenter) presenter).attachView((InspectionPageView) inspectionView);
    }

    @Override
    public boolean hasUnsavedChanges() {
        // Swiping is unlocked first in case an image edit was open. The presenter's onBackPressed
        // always returns false, so this never reports unsaved changes.
        viewPager.setTouchDisabled(false);
        return ((InspectionPagePresenter) presenter).onBackPressed();
    }

    @Override
    public CommandBarItem getState() {
        return commandBar.getItem();
    }

    @Override
    public void setState(CommandBarItem item) {
        // The new item is bound after a delay of 100.
        commandBar.bindItemWithDelay(item, 100L);
    }

    @Override
    public void setVisible(boolean visible) {
        commandBar.setHidden(visible);
    }

    @Override
    public void setEnabled(boolean enabled) {
        commandBar.setEnabled(enabled);
    }
}
