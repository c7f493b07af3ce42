/*
 * Activity that lists the current tour's tasks in a mandatory group and an optional group and lets
 * the user open each one. onCreatePresenter builds a TourStepPresenter from the task list held by
 * the ItemListHolder plugin. Rows then arrive through showTask, the summary text through
 * showTaskIds, and group visibility through setButtons. Command-bar commands go back through
 * TourSummaryActivityCallback. A task is started by class name in setTaskStatus, and its activity
 * result is forwarded to the presenter.
 */
package app.core;

import kam.android.ids.R;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TourSummaryActivity extends BaseActivity2 implements TourStepView {

    private CommandBar helper;
    private TextView taskInfoText;
    private TextView mandatoryText;
    private LinearLayout mandatoryContainer;
    private TextView optionalText;
    private LinearLayout optionalContainer;

    @Override
    protected NavigationPresenter createPresenter(Bundle state) {
        return onCreatePresenter(state);
    }

    public TourSummaryActivity() {
        super(TourSummaryActivity.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tour_summary_tasks_layout;
    }

    @Override
    public int getThemeResId() {
        return R.style.RioTheme_Process;
    }

    @Override
    protected void initViews() {
        // The command bar is bound to this activity and reports commands to
        // TourSummaryActivityCallback, which needs the presenter to exist.
        this.helper = CommandBar.createForActivity(this, new TourSummaryActivityCallback(this));
        this.taskInfoText = (TextView) findViewById(R.id.tour_summary_task_txtInfo);
        this.mandatoryText = (TextView) findViewById(R.id.tour_task_summary_txtTasksMandatory);
        this.mandatoryContainer = (LinearLayout) findViewById(R.id.tour_task_summary_cntTasksMandatory);
        this.optionalText = (TextView) findViewById(R.id.tour_task_summary_txtTasksOptional);
        this.optionalContainer = (LinearLayout) findViewById(R.id.tour_task_summary_cntTasksOptional);
    }

    /**
     * Tasks come from the ItemListHolder plugin registered in PluginRegistry. The returned
     * presenter must be a ResultListener3, because onActivityResult and the command callback cast
     * it to that type.
     */
    protected ResultListener3 onCreatePresenter(Bundle state) {
        PluginRegistry registry = PluginRegistry.INSTANCE;
        ItemListHolder holder = registry.getPlugin(ItemListHolder.class);
        ArrayList<ItemInfo3> tasks = holder.getItems();
        GlobalTaskProvider classLoader = new GlobalTaskProvider();
        DefaultTaskProvider classProvider = new DefaultTaskProvider();
        return new TourStepPresenter(this, tasks, classLoader, classProvider);
    }

    @Override
    public void setButtons(boolean showMandatory, boolean showOptional) {
        this.mandatoryText.setVisibility(showMandatory ? View.VISIBLE : View.GONE);
        this.mandatoryContainer.setVisibility(showMandatory ? View.VISIBLE : View.GONE);
        this.optionalText.setVisibility(showOptional ? View.VISIBLE : View.GONE);
        this.optionalContainer.setVisibility(showOptional ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTaskIds(List<Integer> ids) {
        String taskList = this.getTaskTitles(ids);
        // The id count picks the plural form, and the joined titles are passed as the format
        // argument. Two ids give quantity 2 with A, B; no ids give quantity 0 with an empty
        // string.
        this.taskInfoText.setText(this.getResources().getQuantityString(R.plurals.tour_mandatory_actions, ids.size(), taskList));
    }

    /**
     * Each id is a string resource id resolved with getString, and the titles are joined with a
     * comma and space in list order.
     */
    private String getTaskTitles(List<Integer> ids) {
        String mandatoryTasks = "";
        if(ids.size() > 0) {
            String[] res = new String[ids.size()];

            for(int i = 0; i < ids.size(); ++i) {
                res[i] = this.getString(ids.get(i).intValue());
            }

            mandatoryTasks = TextUtils.join(", ", res);
        }

        return mandatoryTasks;
    }

    @Override
    public void showFinish() {
        // Removes every row and spacer from both groups; the group headings and the info text stay
        // as they are.
        this.mandatoryContainer.removeAllViews();
        this.optionalContainer.removeAllViews();
    }

    @Override
    public void showTask(ActionBuilder builder) {
        // Builds one row per task. The builder is stored as the view tag for the click listener.
        // Handled tasks get the filled status icon with no tint, and other tasks get the gray
        // placeholder. Active tasks go bold into the mandatory group and the rest go into the
        // optional group, each followed by its own spacer view.
        View view = View.inflate(this.getContext(), R.layout.tour_summary_task_item_layout, null);
        view.setTag(builder);
        view.setOnClickListener(new TourTaskClickListener(this));
        ImageView imageStatus = (ImageView)view.findViewById(R.id.tour_summary_task_item_imgStatus);
        ItemInfo3 item = builder.getInfo();
        if(item.isSelected()) {
            imageStatus.setImageResource(R.drawable.ic_status_handled_filled);
            imageStatus.setColorFilter(null);
        } else {
            imageStatus.setImageResource(R.drawable.ic_status_placeholder);
            imageStatus.setColorFilter(this.getResources().getColor(R.color.gray_dark));
        }

        TextView textTitle = (TextView)view.findViewById(R.id.tour_summary_task_item_txtTitle);
        textTitle.setText(builder.getInfo().getPosition());
        View viewSpace = View.inflate(this.getContext(), R.layout.tour_task_item_space_layout, null);
        if(item.isActive()) {
            textTitle.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            this.mandatoryContainer.addView(view);
            this.mandatoryContainer.addView(viewSpace);
        } else {
            this.optionalContainer.addView(view);
            this.optionalContainer.addView(viewSpace);
        }

    }

    @Override
    public void setState(CommandBarItem state) {
        this.helper.setItem(state);
    }

    @Override
    public CommandBarItem getState() {
        return this.helper.getItem();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.helper.setHidden(enabled);
    }

    @Override
    public void setVisible(boolean visible) {
        this.helper.setEnabled(visible);
    }

    @Override
    public void setTaskStatus(ItemInfo3 task, int id) {
        // The subtitle must be a fully qualified activity class name. Its extras are copied, the
        // action is set only for a non-empty URL, and id becomes the request code returned in
        // onActivityResult. An unknown class name is rethrown as ErrorCodeException with code
        // 2000.
        try {
            Class e = Class.forName(task.getSubtitle());
            Intent intent = new Intent(this.getContext(), e);
            intent.putExtras(task.getExtras());
            if(task.getUrl() != null && !task.getUrl().isEmpty()) {
                intent.setAction(task.getUrl());
            }

            this.launchIntentForResult(intent, id);
        } catch (ClassNotFoundException ex) {
            throw new ErrorCodeException(2000, ex);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handling runs first, then the presenter receives the same three values.
        super.onActivityResult(requestCode, resultCode, data);
        ((ResultListener3)this.presenter).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean isDrawerDisabled() {
        return false;
    }

    /**
     * The override does not call the superclass, so the inherited Back handling never runs on this
     * screen.
     */
    @Override
    public void onBackPressed() {
    }
}
