/*
 * Activity with an empty layout that runs the task list from its intent through a
 * TaskSequencePresenter. It starts each task's activity for a result together with the task's
 * index and passes every result back to the presenter.
 */
package app.core;

import kam.android.ids.R;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * <p/>
 * An activity that launches a list of tasks one after another
 * and hands their results to its presenter.
 */
public class TaskSequenceActivity extends BaseActivity2 implements ShowDataView {
    public TaskSequenceActivity() {
        super(TaskSequenceActivity.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.empty_container_layout;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected NavigationPresenter createPresenter(Bundle savedState) {
        return createActivityPresenter(savedState);
    }

    @SuppressWarnings("unchecked")
    protected ActivityResultPresenter createActivityPresenter(Bundle savedState) {
        // Without extras hintTasks stays null, and the presenter treats null as no tasks and
        // finishes with RESULT_OK.
        ArrayList<HintTask> hintTasks = null;
        if (getIntent().getExtras() != null) {
            hintTasks = getIntent().getExtras().getParcelableArrayList("taskParameter");
        }
        return new TaskSequencePresenter(this, hintTasks,
                new GlobalTaskProvider(), new DefaultTaskProvider());
    }

    @Override
    public void launchTask(HintTask task, int currentIndex) {
        try {
            // The task names its activity class as a string. An unknown class name is rethrown as
            // an ErrorCodeException with code 2000.
            Class<?> activity = Class.forName(task.getClassName());
            Intent intent = new Intent(getContext(), activity);
            intent.putExtras(task.getExtras());
            this.launchIntentForResult(intent, currentIndex);
        } catch (ClassNotFoundException e) {
            throw new ErrorCodeException(2000, e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, then the presenter decides whether to advance,
        // step back or finish.
        super.onActivityResult(requestCode, resultCode, data);

        ((ActivityResultPresenter) this.presenter).handleActivityResult(requestCode, resultCode, data);
    }

}
