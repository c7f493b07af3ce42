/*
 * Fragment that shows a tour's tasks as mandatory and optional rows and opens a task's activity
 * when its row is tapped. onCreatePresenter builds a TourTasksFragment presenter from the
 * ItemListHolder plugin's tasks and from the listener last passed to setSelection. That presenter
 * fills this view through setTaskGroupsVisible, clearTasks, addTask and showMandatoryIds. Commands
 * reach the presenter through TourTasksFragmentCallback, taps go through TaskItemClickListener,
 * and activity results go to handleResult.
 */
package app.core;

import kam.android.ids.R;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TourSummaryFragment extends BaseScanFragment implements TourTasksView, FilterProvider {

    private CommandBar helper;
    private TextView taskInfoText;
    private TextView mandatoryText;
    private LinearLayout mandatoryContainer;
    private TextView optionalText;
    private LinearLayout optionalContainer;
    /**
     * Listener received through setSelection. It reaches the presenter either at creation or
     * through setPresenter, so setSelection may run before or after the presenter exists.
     */
    private LogoutApprovalListener2 presenter6;

    @Override
    protected ScanPresenter2 createPresenter(Bundle state) {
        return onCreatePresenter(state);
    }

    public TourSummaryFragment() { super(TourSummaryFragment.class.getName()); }

    @Override
    protected int getLayoutResId() { return R.layout.tour_summary_tasks_layout; }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The command bar is attached to the created view and forwards commands through
        // TourTasksFragmentCallback to the presenter.
        this.helper = CommandBar.createForView(view, new TourTasksFragmentCallback(this));
        this.taskInfoText = (TextView)this.findViewById2(R.id.tour_summary_task_txtInfo);
        this.mandatoryText = (TextView)this.findViewById2(R.id.tour_task_summary_txtTasksMandatory);
        this.mandatoryContainer = (LinearLayout)this.findViewById2(R.id.tour_task_summary_cntTasksMandatory);
        this.optionalText = (TextView)this.findViewById2(R.id.tour_task_summary_txtTasksOptional);
        this.optionalContainer = (LinearLayout)this.findViewById2(R.id.tour_task_summary_cntTasksOptional);
    }

    protected TourTasksPresenter onCreatePresenter(Bundle state) {
        PluginRegistry registry = PluginRegistry.INSTANCE;
        ItemListHolder holder = registry.getPlugin(ItemListHolder.class);
        ArrayList<ItemInfo3> tasks = holder.getItems();
        // If setSelection has not run yet, presenter6 is null here, and the presenter receives the
        // listener later through setPresenter.
        return new TourTasksFragment(this, this.presenter6, tasks, new GlobalTaskProvider(), new DefaultTaskProvider());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the tour end title resource to postMessage on every resume.
        this.postMessage(R.string.tour_end_title);
    }

    @Override
    public boolean hasSelection() {
        return true;
    }

    /**
     * The selection must be a LogoutApprovalListener2, otherwise the cast throws. The presenter is
     * updated only when it already exists.
     */
    @Override
    public void setSelection(FilterValue selection) {
        this.presenter6 = (LogoutApprovalListener2)selection;
        if(this.presenter != null) {
            ((TourTasksPresenter)this.presenter).setPresenter(this.presenter6);
        }

    }

    @Override
    public void setTaskGroupsVisible(boolean showMandatory, boolean showOptional) {
        this.mandatoryText.setVisibility(showMandatory?View.VISIBLE:View.GONE);
        this.mandatoryContainer.setVisibility(showMandatory?View.VISIBLE:View.GONE);
        this.optionalText.setVisibility(showOptional?View.VISIBLE:View.GONE);
        this.optionalContainer.setVisibility(showOptional?View.VISIBLE:View.GONE);
    }

    @Override
    public void showMandatoryIds(List<Integer> ids) {
        String taskList = this.getTaskTitles(ids);
        // The plural form follows the number of open mandatory tasks, and the joined titles are
        // the format argument; with no ids the quantity is 0 and the argument is empty.
        this.taskInfoText.setText(this.getResources().getQuantityString(R.plurals.tour_mandatory_actions, ids.size(), taskList));
    }

    /**
     * Resolves each id as a string resource and joins the titles with a comma and space; an empty
     * list gives an empty string.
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
    public void clearTasks() {
        this.mandatoryContainer.removeAllViews();
        this.optionalContainer.removeAllViews();
    }

    @Override
    public void addTask(ActionBuilder task) {
        // Each row keeps its ActionBuilder as the tag, so TaskItemClickListener can run it.
        // Selected tasks get the filled icon with no tint, and others get the gray placeholder.
        // Active tasks are bold and go to the mandatory group, the rest go to the optional group,
        // and each row is followed by a spacer.
        View view = View.inflate(this.getContext(), R.layout.tour_summary_task_item_layout, null);
        view.setTag(task);
        view.setOnClickListener(new TaskItemClickListener(this));
        DescribedImageView imageStatus = (DescribedImageView)view.findViewById(R.id.tour_summary_task_item_imgStatus);
        ItemInfo3 item = task.getInfo();
        if(item.isSelected()) {
            imageStatus.setImageResource(R.drawable.ic_status_handled_filled);
            imageStatus.setColorFilter(null);
        } else {
            imageStatus.setImageResource(R.drawable.ic_status_placeholder);
            imageStatus.setColorFilter(this.getResources().getColor(R.color.gray_dark));
        }

        TextView textTitle = (TextView)view.findViewById(R.id.tour_summary_task_item_txtTitle);
        textTitle.setText(task.getInfo().getPosition());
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
    public void openTask(ItemInfo3 task, int id) {
        // The subtitle is loaded by name as the activity class. Extras are copied, a non-empty URL
        // becomes the intent action, and id returns as the request code so handleResult can mark
        // the matching tasks. An unknown class is rethrown as ErrorCodeException with code 2000.
        try {
            Class e = Class.forName(task.getSubtitle());
            Intent route = new Intent(this.getContext(), e);
            route.putExtras(task.getExtras());
            if(task.getUrl() != null && !task.getUrl().isEmpty()) {
                route.setAction(task.getUrl());
            }

            this.launchIntentForResult(route, id);
        } catch (ClassNotFoundException ex) {
            throw new ErrorCodeException(2000, ex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter must already exist at this point; it marks tasks according to this result.
        super.onActivityResult(requestCode, resultCode, data);
        ((TourTasksPresenter)this.presenter).handleResult(requestCode, resultCode, data);
    }
}
