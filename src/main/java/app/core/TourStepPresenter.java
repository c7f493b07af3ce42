/*
 * Works through a list of tour tasks, which is saved in the state bundle under
 * "TOUR_CURRENT_TASK". Each onPause enables the view, sets a finish command with action 1 and
 * shows the finish button. If there are tasks, it maps every task to an ActionBuilder with this
 * presenter as callback and subscribes a TourSummaryTaskObserver; with no tasks, it finishes with
 * RESULT_OK. A RESULT_OK activity result marks matching tasks as selected, and command action 1
 * also finishes the screen.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Presenter, der die Schritte der Tour-Aufgaben abarbeitet.
 */
public class TourStepPresenter extends BasePresenter<TourStepView> implements ResultListener3, ActionCallback2 {
    private final SubscribeSchedulerProvider subscribeProvider;
    private final ObserveSchedulerProvider observeProvider;

    /**
     * Schlüssel für die Aufgaben im gespeicherten Zustand
     */
    private final String taskKey = "TOUR_CURRENT_TASK";

    private ArrayList<ItemInfo3> tasks;

    public TourStepPresenter(TourStepView view, ArrayList<ItemInfo3> tasks,
        GlobalTaskProvider subscribeSchedulerProvider,
        DefaultTaskProvider observeSchedulerProvider) {
        super(view);
        this.tasks = tasks;
        subscribeProvider = subscribeSchedulerProvider;
        observeProvider = observeSchedulerProvider;
    }

    @Override
    public void onSaveState(Bundle outState) {
        outState.putParcelableArrayList(taskKey, tasks);
        super.onSaveState(outState);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // A null bundle keeps the task list from the constructor. A bundle without the key gives
        // null, which hasTasks treats as no tasks.
        if (savedInstanceState != null) {
            tasks = savedInstanceState.getParcelableArrayList(taskKey);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        view.setEnabled(true);
        CommandBarItem returnFinish = new CommandBarItem().setAction(1);
        view.setState(returnFinish);
        view.showFinish();

        if (hasTasks()) {
            runTasks();
        } else {
            // allow window to close
            view.finishWithResult(Activity.RESULT_OK);
        }
    }

    private void updateButtons() {
        // canBegin is true when any task is active and canEnd when any task is inactive. A mixed
        // list enables both buttons, and a null or empty list enables neither.
        boolean canBegin = false, canEnd = false;
        if (tasks != null) {
            for (ItemInfo3 info : tasks) {
                if (info.isActive()) {
                    canBegin = true;
                }
                if (!info.isActive()) {
                    canEnd = true;
                }
            }
        }
        // update buttons
        view.setButtons(canBegin, canEnd);
    }

    private boolean hasTasks() {
        return tasks != null && tasks.size() > 0;
    }

    /**
     * Führt die einzelnen Schritte der Aufgabenliste durch
     */
    private void runTasks() {
        updateButtons();
        @SuppressWarnings(value = "unchecked")
        Observable taskQueue = Observable.from(tasks)
            .map(new TourTaskMapper(this));

        // Mapping runs on the subscribe provider's scheduler, and results are delivered on the
        // observe provider's scheduler.
        taskQueue.observeOn(observeProvider.getScheduler()).subscribeOn(
            subscribeProvider.getScheduler()).subscribe(new TourSummaryTaskObserver(this));
    }

    @Override
    public void onAction(ItemInfo3 info) {
        view.setTaskStatus(info, info.getCount());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && tasks != null) {
            for (ItemInfo3 info : tasks) {
                // The task's count serves as its request code, and every task with a matching
                // count is marked, including duplicates.
                if (info.getCount() == requestCode) {
                    info.setSelected(true);
                }
            }
        }
    }

    @Override
    public void onCommandBarItem(CommandBarItem item) {
        if (item.getAction() == 1) {
            // allow window to close
            view.finishWithResult(Activity.RESULT_OK);
        }
    }

    @Override
    public boolean selectNavigationItem(int keyCode) {
        return false;
    }
}
