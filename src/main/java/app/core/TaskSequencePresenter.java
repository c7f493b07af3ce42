/*
 * Steps through a list of HintTasks, asking the view to launch one at a time and moving according
 * to each result. The current index is an AtomicInteger that is saved to and restored from the
 * state bundle. The first onPause without restored state launches the task at that index.
 * RESULT_OK advances, result code 2 steps back, and RESULT_CANCELED or any other code finishes
 * with that code. Running past the end finishes with RESULT_OK.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p/>
 * Presenter that launches a list of tasks one after another.
 */
public class TaskSequencePresenter extends BasePresenter<ShowDataView> implements ActivityResultPresenter {
    private final SubscribeSchedulerProvider subscribeSchedulerProvider;
    private final ObserveSchedulerProvider observeSchedulerProvider;
    private ArrayList<HintTask> tasks;
    /**
     * Set once a task has been launched from onPause or state has been restored, so later pauses
     * do not launch the current task again.
     */
    private boolean restored;
    private final String taskKey = "INDEX_CURRENT_TASK";
    private AtomicInteger currentIndex = new AtomicInteger(0);

    public TaskSequencePresenter(ShowDataView view, ArrayList<HintTask> tasks,
                                 SubscribeSchedulerProvider schedulerProvider,
                                 ObserveSchedulerProvider observeProvider) {

        super(view);
        this.tasks = tasks;
        this.subscribeSchedulerProvider = schedulerProvider;
        this.observeSchedulerProvider = observeProvider;
    }

    @Override
    public void onSaveState(Bundle outState) {
        // Saves the index so a recreated activity continues at the same task instead of starting
        // again at 0.
        outState.putInt(taskKey, currentIndex.get());
        super.onSaveState(outState);
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        super.onRestoreState(savedState);
        if (savedState != null) {
            // A bundle without the key falls back to index 0.
            currentIndex = new AtomicInteger(savedState.getInt(taskKey, 0));
            restored = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The current task is launched from onPause only when no state was restored.
        // Later resumes, back from a task whose result has already moved on, launch nothing.
        if (!restored) {
            this.startCurrentTask();
            restored = true;
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // requestCode is not consulted; only the result code decides the next step.
        switch (resultCode) {
            case Activity.RESULT_OK:
                this.advanceTask();
                return;
            case Activity.RESULT_CANCELED:
                this.view.finishWithResult(Activity.RESULT_CANCELED);
                return;
            case 2:
                this.retreatTask();
                return;
            default:
                break;
        }
        // Any other result code ends the sequence with that code.
        this.view.finishWithResult(resultCode);
    }

    private void advanceTask() {
        // With 3 tasks at index 2, RESULT_OK moves to 3, hasTasks fails, and the view finishes
        // with RESULT_OK.
        currentIndex.incrementAndGet();
        this.startCurrentTask();
    }

    private void retreatTask() {
        // From index 0 a step back gives -1 and ends with RESULT_CANCELED. From index 1 it
        // relaunches task 0.
        this.currentIndex.decrementAndGet();
        if (currentIndex.get() < 0) {
            this.view.finishWithResult(Activity.RESULT_CANCELED);
        } else {
            this.startCurrentTask();
        }
    }

    private boolean hasTasks() {
        // A null or empty list counts as having no tasks, so the sequence finishes with RESULT_OK
        // as soon as a task would start.
        return tasks != null && tasks.size() > 0 && this.currentIndex.get() < tasks.size();
    }

    private void startCurrentTask() {
        if (this.hasTasks()) {
            HintTask currentTask = this.tasks.get(currentIndex.get());
            this.view.launchTask(currentTask, currentIndex.get());
        } else {
            this.view.finishWithResult(Activity.RESULT_OK);
        }
    }

    @Override
    public boolean selectNavigationItem(int menuItemId) {
        // No navigation item is handled here.
        return false;
    }
}
