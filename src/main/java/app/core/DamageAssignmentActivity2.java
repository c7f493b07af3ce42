package app.core;

import android.support.v4.app.FragmentTransaction;

import android.support.v4.app.Fragment;

import kam.android.ids.R;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * An activity to query the damage type and position of a container.
 */
public class DamageAssignmentActivity2 extends BaseActivity2 implements RemarkScreenState,
        CommandBar.CommandListener {

    /** The list view for selecting a list of options. */
    private ListView listView;

    /** The layout container for fragments */
    private RelativeLayout fragmentContainer;

    /** The list view header. */
    private View header;

    /** The current data creation task. */
    private ScanCallbacks currentTask;

    /** The item selection source */
    DamageSelectionAdapter2 adapter;

    /** The controller to toggle the command bar item. */
    private CommandBar progressController;

    /** The remark summary view, when a remark is applicable. */
    private TaskHeaderView damageSummaryView;

    @Override
    protected NavigationPresenter createPresenter(Bundle savedInstanceState) {
        return buildPresenter(savedInstanceState);
    }

    /**
     * Instantiates a new damage assignment activity.
     */
    public DamageAssignmentActivity2() {
        super(DamageAssignmentActivity2.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.damage_assignment_layout;
    }

    /**
     * Creates the presenter for this activity. On a fresh start the current damage is
     * initialized from the inventory id passed with the intent.
     * @param savedInstanceState the bundle with the saved instance state
     * @return the presenter for this activity
     */
    protected DamagePresenter2 buildPresenter(Bundle savedInstanceState) {
        // Only on a fresh start is a new current damage created from the intent. On recreation the
        // damage already held by DamageHolder is reused and the extras are not read.
        if (savedInstanceState == null) {
            final Bundle extras = getIntent().getExtras();
            // Requires the launching intent to carry extras with an inventory_id entry.
            final String inventoryId = extras.getString("inventory_id");
            DamageHolder.setCurrentDamage(new VehicleTypeInfo().setName(inventoryId));
        }

        // Both values are read after the branch above, so on a fresh start they come from the
        // damage just created.
        final Integer title = DamageHolder.getCurrentDamage().getCount();
        final Integer style = DamageHolder.getCurrentDamage().getSortOrder();

        final YardInventoryPlugin inventoryPlugin = getInventoryPlugin();
        return new DamagePresenter2<>(
                this,
                new TaskHeaderSource(this, inventoryPlugin.getInventoryConfig()),
                new GlobalTaskProvider(),
                new DefaultTaskProvider(),
                new TaskRepository(inventoryPlugin.getInventoryConfig()),
                new PairListProvider(inventoryPlugin.getInventoryConfig()),
                title,
                style
        );
    }

    /**
     * Gets the first registered yard inventory plugin.
     * @return the yard inventory plugin
     * @throws ErrorCodeException if the plugin cannot be obtained
     */
    private YardInventoryPlugin getInventoryPlugin() {
        final List<YardInventoryPlugin> plugins =
                PluginRegistry.INSTANCE.getInstances(YardInventoryPlugin.class);
        // Fails fast with error code 2000 when no yard inventory plugin is registered.
        if (plugins.isEmpty()) {
            throw new ErrorCodeException(2000)
                    .withDetail("couldn't find IYardInventoryTrackingPlugin in PluginContainer");
        }

        // When several plugins are registered, only the first one is used.
        return plugins.get(0);
    }

    @Override
    protected void initViews() {
        header = findViewById(R.id.damage_assignment_header);
        fragmentContainer = (RelativeLayout) findViewById(R.id.damage_assignment_cntFragment);

        // An existing adapter is kept, so running initViews again does not throw away its items.
        if (adapter == null) {
            adapter = new DamageSelectionAdapter2(getContext());
        }

        listView = (ListView) findViewById(R.id.damage_assignment_lstOptions);
        listView.setAdapter(adapter);
        // This is the initial click handler; showKinds and showPositions replace it with their own
        // listeners.
        listView.setOnItemClickListener(new DamageKindSelectListener(this));
        progressController = CommandBar.createForActivity(this, new RemarkDialogListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the label is saved. The fragment itself is kept by the fragment manager and is
        // found again by this tag in restoreTask.
        if (currentTask != null) {
            outState.putString("currentTask", currentTask.getLabel());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The key is missing when no task had been started, and the task then stays null.
        if (savedInstanceState != null && savedInstanceState.containsKey("currentTask")) {
            restoreTask(savedInstanceState.getString("currentTask"));
        }
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        ((DamagePresenter2) presenter).applyCachedState();
    }

    @Override
    public void close() {
        ((DamagePresenter2) presenter).finishWithResult();
    }

    @Override
    public void getActionState() {
        ((DamagePresenter2) presenter).onCancelClicked();
    }

    @Override
    public void setEnabled(boolean enable) {
        progressController.setHidden(enable);
    }

    @Override
    public void setLoading(boolean visible) {
        progressController.setEnabled(visible);
    }

    @Override
    public void showEntry(RemarkEntry entry) {
        // The task is stored before the commit so that getCurrentTask and onSaveInstanceState can
        // use its label.
        currentTask = createTask(entry);
        logger.info("Starting task {}.", entry);
        // The list and the fragment container share the screen, and only one of them is visible at
        // a time.
        listView.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The task label doubles as the fragment tag, which is how getCurrentTask and restoreTask
        // look it up.
        transaction.add(
                R.id.damage_assignment_cntFragment,
                (Fragment) currentTask,
                currentTask.getLabel());
        transaction.commit();
    }

    @Override
    public CommandBarItem getNavigator() {
        return progressController.getItem();
    }

    @Override
    public void setState(CommandBarItem error) {
        progressController.setItem(error);
    }

    /**
     * Creates the task that should be shown.
     * @param entry the entry
     * @return the task
     */
    private ScanCallbacks createTask(RemarkEntry entry) {
        return (ScanCallbacks) Fragment.instantiate(
                this,
                entry.getText(),
                entry.getExtras());
    }

    @Override
    public void onCommand(CommandBarItem clicked) {
        ((DamagePresenter2) presenter).clearSelection();
    }

    @Override
    public ScanCallbacks getRouter() {
        // Requires a task to have been shown or restored first, because currentTask is
        // dereferenced here.
        return (ScanCallbacks) getSupportFragmentManager().findFragmentByTag(currentTask.getLabel());
    }

    @Override
    public void showKinds(List<Pair<Integer, String>> kinds) {
        fragmentContainer.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // Swaps the click handler so that a pick from this list is handled as a kind change.
        listView.setOnItemClickListener(new DamageKindChangeListener(this));
        adapter.setItems(kinds);
        setTitleRes(R.string.swapbody_damage_title);
    }

    @Override
    public void showPositions(List<Pair<Integer, String>> posabs) {
        fragmentContainer.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(new DamagePositionSelectListener(this));
        adapter.setItems(posabs);

        setTitleRes(R.string.swapbody_damage_title);
    }

    @Override
    public void showRemark(TaskHeader summary) {
        // A null summary hides the header. The summary view is created on the first non-null
        // summary and reused afterwards.
        if (summary == null) {
            header.setVisibility(View.GONE);
            return;
        }

        header.setVisibility(View.VISIBLE);
        if (damageSummaryView == null) {
            damageSummaryView = new TaskHeaderView(getWindow().getDecorView());
        }

        damageSummaryView.bind(summary);
    }

    @Override
    public void setTitleRes(Integer titleId) {
        ((DamagePresenter2) presenter).setDamageValue(titleId);
    }

    @Override
    public void setPosition(Integer styleId) {
        ((DamagePresenter2) presenter).setDamageType(styleId);
    }

    @Override
    public int getThemeResId() {
        return R.style.RioTheme_Process;
    }

    @Override
    protected boolean isDrawerDisabled() {
        return true;
    }

    /**
     * Back is handed to the presenter; super is not called, so the activity is not finished here.
     */
    @Override
    public void onBackPressed() {
        ((DamagePresenter2) presenter).refreshSelection();
    }

    /**
     * Attempts to restore the current task with the provided identification, which is either
     * the detail view, or the remark.
     * @param name the task label
     */
    private void restoreTask(String name) {
        logger.info("Restoring task {}.", name);
        // Yields null if the fragment manager no longer holds a fragment with this tag.
        currentTask = (ScanCallbacks) getSupportFragmentManager().findFragmentByTag(name);
    }
}
