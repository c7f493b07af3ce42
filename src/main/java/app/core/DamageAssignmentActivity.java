/*
 * Hosts the damage-assignment screen, where the user picks a body part and then a damage type from
 * one list, or works through a task fragment. On first creation it seeds the shared current damage
 * from the "swapbody_id" extra, then builds a DamagePresenter from the first registered
 * FeatureFactory. The presenter drives the screen by calling the show methods, which swap between
 * the option list and the fragment container. Each time the list is shown, its click listener is
 * replaced so that taps reach either selectBodyPart or selectDamageType. The shown task fragment
 * is tagged with its label, and that label is saved so the reference can be found again after
 * recreation.
 */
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

public class DamageAssignmentActivity extends BaseActivity2 implements DamageAssignmentView, CommandBar.CommandListener {

    private RelativeLayout fragmentContainer;
    /**
     * Package-visible so the list click listeners can map a tapped position to its option code.
     */
    DamageSelectionAdapter adapter;
    private ListView listView;
    private CommandBar actionHelper;
    private TaskHeaderHolder detailsPanel;
    /**
     * Reference to the fragment added in showTask, and the label to save; it stays null until a
     * task is shown or restored.
     */
    private ScanCallbacks currentTask;
    private View headerView;

    public DamageAssignmentActivity() {
        super(DamageAssignmentActivity.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.damage_assignment_layout;
    }

    @Override
    protected NavigationPresenter createPresenter(Bundle savedInstanceState) {
        return onCreatePresenter(savedInstanceState);
    }

    protected DamagePresenter onCreatePresenter(Bundle savedInstanceState) {
        // Only a fresh start reads the extra. After recreation, DamageInfoHolder is expected to
        // still hold the damage set on the first pass, since the type code and index below are
        // read from it.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            String damageId = extras.getString("swapbody_id");

            DamageInfoHolder.setCurrent(new DamageInfo().withId(damageId));
        }

        Integer damageCode = DamageInfoHolder.getCurrent().getTypeCode();
        Integer damageIndex = DamageInfoHolder.getCurrent().getIndex();

        FeatureFactory container = getFactory();
        return new DamagePresenter<>(this, new SummaryTextProvider(this, container.getRouter()), new GlobalTaskProvider(), new DefaultTaskProvider(),
                new SwapBodyTaskSource(container.getRouter()), new DamageOptionSource(container.getRouter()), damageCode, damageIndex);
    }

    private FeatureFactory getFactory() {
        // Uses the first registered FeatureFactory. With none registered it throws
        // ErrorCodeException 2000 rather than returning null, so presenter creation fails at once.
        List<FeatureFactory> instances = PluginRegistry.INSTANCE.getInstances(FeatureFactory.class);
        if (instances.isEmpty()) {
            throw new ErrorCodeException(2000)
                    .withDetail("couldn't find ISwapBodyTrackingPlugin in PluginContainer");
        }
        return instances.get(0);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initViews() {
        headerView = findViewById(R.id.damage_assignment_header);
        fragmentContainer = (RelativeLayout) findViewById(R.id.damage_assignment_cntFragment);
        // Creates the adapter only when none exists yet, so an adapter assigned earlier is kept.
        if (adapter == null) {
            adapter = new DamageSelectionAdapter(getContext());
        }
        listView = (ListView) findViewById(R.id.damage_assignment_lstOptions);
        listView.setAdapter(adapter);
        // Starting listener; showOptions and showRemovableOptions each replace it with their own.
        listView.setOnItemClickListener(new DamageOptionClickListener(this));

        actionHelper = CommandBar.createForActivity(this, new ItemSelectListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (currentTask != null) {
            // The label doubles as the fragment tag given in showTask, so restoreTask can look the
            // fragment up by it.
            outState.putString("currentTask", currentTask.getLabel());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("currentTask")) {
            String currentTaskId = savedInstanceState.getString("currentTask");
            restoreTask(currentTaskId);
        }
    }

    private void restoreTask(String currentTaskId) {
        logger.info("Restoring task {}.", currentTaskId);
        // The fragment manager re-adds fragments itself on recreation, so only the field needs
        // re-linking through the saved tag.
        currentTask = (ScanCallbacks) getSupportFragmentManager().findFragmentByTag(currentTaskId);
    }

    @Override
    protected void onStart() {
        // Asks the presenter on every start whether the current task is ready.
        super.onStart();
        ((DamagePresenter) presenter).checkTaskReady();
    }

    @Override
    public void onNextClicked() {
        ((DamagePresenter) presenter).finishWithDamage();
    }

    @Override
    public void onSkipClicked() {
        ((DamagePresenter) presenter).cancel();
    }

    @Override
    public void setProgressVisible(boolean visibile) {
        actionHelper.setHidden(visibile);
    }

    @Override
    public void setToolbarEnabled(boolean enabled) {
        actionHelper.setEnabled(enabled);
    }

    @Override
    public void showTask(Task2 task) {
        // The task text is used as the fragment class name and its extras as the fragment
        // arguments.
        this.currentTask = createTaskFragment(task);
        logger.info("Starting task {}.", task);
        listView.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Tagged with its label so getCurrentTask and restoreTask can find it again.
        fragmentTransaction.add(R.id.damage_assignment_cntFragment, (Fragment) currentTask,
                currentTask.getLabel());
        fragmentTransaction.commit();
    }

    @Override
    public CommandBarItem getActionState() {
        return actionHelper.getItem();
    }

    @Override
    public void setActionState(CommandBarItem state) {
        actionHelper.setItem(state);
    }

    @Override
    public ScanCallbacks getCurrentTask() {
        // Expects currentTask to be set by showTask or restoreTask. The returned instance comes
        // from the fragment manager, not from the field.
        String label = currentTask.getLabel();
        return (ScanCallbacks) getSupportFragmentManager().findFragmentByTag(label);
    }

    @Override
    public void showOptions(List<Pair<Integer, String>> items) {
        fragmentContainer.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // Same list and adapter as showRemovableOptions; only this listener differs, sending taps
        // to selectBodyPart.
        listView.setOnItemClickListener(new DamageListClickListener(this));
        adapter.setItems(items);
        setTitleRes(R.string.swapbody_damage_title);
    }

    @Override
    public void showRemovableOptions(List<Pair<Integer, String>> items) {
        fragmentContainer.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // Sends taps to selectDamageType instead of selectBodyPart.
        listView.setOnItemClickListener(new DamageOptionSelectListener(this));
        adapter.setItems(items);
        setTitleRes(R.string.swapbody_damage_title);
    }

    @Override
    public void showDamageInfo(SummaryItem summary) {
        // A null summary hides the header instead of binding it.
        if (summary == null) {
            headerView.setVisibility(View.GONE);
            return;
        }
        headerView.setVisibility(View.VISIBLE);
        if (detailsPanel == null) {
            // Built once, on the first non-null summary, and reused after that.
            detailsPanel = new TaskHeaderHolder(getWindow().getDecorView());
        }
        detailsPanel.bind(summary);
    }

    @Override
    public void onSeveritySelected(Integer damageIndex) {
        ((DamagePresenter) presenter).setDamageIndex(damageIndex);
    }

    @Override
    public void onTypeSelected(Integer damageCode) {
        ((DamagePresenter) presenter).setDamageCode(damageCode);
    }

    @Override
    public int getThemeResId() {
        return R.style.RioTheme_Process;
    }

    @Override
    protected boolean isDrawerDisabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        ((DamagePresenter) presenter).resetDamage();
    }

    private ScanCallbacks createTaskFragment(Task2 task) {
        return (ScanCallbacks) Fragment.instantiate(this, task.getText(),
                task.getExtras());
    }

    @Override
    public void onCommand(CommandBarItem command) {
        ((DamagePresenter) presenter).reloadDamage();
    }


}
