/*
 * Subscriber for the task stream of TourTasksFragment. Each task becomes a row, and each active,
 * unhandled task adds its duration value as a title resource id. On completion it enables the view
 * only if such a task was found, then shows the collected ids.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import app.core.Subscriber;

class TourTasksObserver extends Subscriber {

    final TourTasksFragment fragment;

    boolean allOptional = true;

    List<Integer> mandatoryIds = new ArrayList();

    TourTasksObserver(TourTasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object result) {
        this.addTask((ActionBuilder)result);
    }

    @Override
    public void onCompleted() {
        this.fragment.view.setEnabled(!this.allOptional);
        this.fragment.view.showMandatoryIds(this.mandatoryIds);
    }

    @Override
    public void onError(Throwable error) {
        // Errors are only logged, and onCompleted is skipped, so the summary is never set.
        this.fragment.log.error("Failed to load tasks.", error);
    }

    public void addTask(ActionBuilder task) {
        this.fragment.view.addTask(task);
        if(task.getInfo().isActive() && !task.getInfo().isSelected()) {
            this.mandatoryIds.add(Integer.valueOf(task.getInfo().getDuration()));
            this.allOptional = false;
        }

    }
}
