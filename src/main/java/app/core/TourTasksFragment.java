/*
 * Presenter for TourSummaryFragment's task list. It keeps the tour's tasks and saves and restores
 * them with the state bundle. On onPause it resets the command bar, clears the rows, and either
 * emits every task through an RxJava pipeline to TourTasksObserver or, with no tasks, asks the
 * listener to refresh. Opening a task uses the task's count as the request code, and an OK result
 * with that code marks the task selected.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import rx.Observable;

public class TourTasksFragment extends BasePresenter3<TourTasksView> implements TourTasksPresenter, ActionCallback2 {

    private LogoutApprovalListener2 presenter;
    private ArrayList<ItemInfo3> tasks;
    private final String stateKey = "TOUR_FRAGMENT_CURRENT_TASK";

    protected TourTasksFragment(TourTasksView view, LogoutApprovalListener2 presenter, ArrayList<ItemInfo3> tasks, GlobalTaskProvider provider, DefaultTaskProvider classProvider) {
        super(TourTasksFragment.class.getName(), view, provider, classProvider);
        this.presenter = presenter;
        this.tasks = tasks;
    }

    @Override
    public void onSaveState(Bundle outState) {
        outState.putParcelableArrayList(this.stateKey, this.tasks);
        super.onSaveState(outState);
    }

    @Override
    public void onRestoreState(Bundle inState) {
        super.onRestoreState(inState);
        if(inState != null) {
            this.tasks = inState.getParcelableArrayList(this.stateKey);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        this.view.setEnabled(true);
        // Action 1 is the same value that onStateChanged answers with a refresh.
        CommandBarItem state = new CommandBarItem().setAction(1);
        this.view.setState(state);
        this.view.clearTasks();
        if(this.hasTasks()) {
            this.submitTasks();
        } else {
            this.presenter.refresh();
        }

    }

    private void updateVisibility() {
        boolean showMandatory = false;
        boolean showOptional = false;
        // Mandatory shows if any task is active and optional shows if any task is not: active plus
        // inactive shows both groups, and a null list hides both.
        if(this.tasks != null) {
            for(ItemInfo3 task : this.tasks) {
                if(task.isActive()) {
                    showMandatory = true;
                }

                if(!task.isActive()) {
                    showOptional = true;
                }
            }
        }

        this.view.setTaskGroupsVisible(showMandatory, showOptional);
    }

    private boolean hasTasks() {
        return this.tasks == null?false:this.tasks.size() > 0;
    }

    private void submitTasks() {
        this.updateVisibility();
        Observable source = Observable.from(this.tasks);
        Observable transform = source.map(new TaskItemMapper2(this));
        // Emission and mapping run on the interactor's scheduler, while TourTasksObserver's calls
        // into the view run on the router's scheduler.
        Observable worker = transform.observeOn(this.router.getScheduler());
        Observable main = worker.subscribeOn(this.interactor.getScheduler());
        main.subscribe(new TourTasksObserver(this));
    }

    @Override
    public void onAction(ItemInfo3 task) {
        // The task's count serves as the request code, which handleResult later matches.
        this.view.openTask(task, task.getCount());
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        // Every task whose getCount() equals the request code is marked,
        // duplicates included. The rows are rebuilt from these flags on the next onStart.
        if(resultCode == Activity.RESULT_OK && this.tasks != null) {
            for(ItemInfo3 task : this.tasks) {
                if(task.getCount() == requestCode) {
                    task.setSelected(true);
                }
            }
        }

    }

    @Override
    public void onStateChanged(CommandBarItem command) {
        // Commands with any other action are ignored.
        if(command.getAction() == 1) {
            this.presenter.refresh();
        }
    }

    @Override
    public void setPresenter(LogoutApprovalListener2 presenter) {
        // Replaces the listener that refresh calls go to.
        this.presenter = presenter;
    }
}
