/*
 * Subscriber that passes each task of a TourStepPresenter to its view as it arrives and collects
 * the ids of active, still unhandled tasks. On completion it enables the view depending on whether
 * any such task exists, and shows those ids.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import app.core.Subscriber;

class TourSummaryTaskObserver extends Subscriber {

    final TourStepPresenter presenter;

    boolean allOptional = true;

    List<Integer> mandatoryIds = new ArrayList();

    TourSummaryTaskObserver(TourStepPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object result) {
        this.addTask((ActionBuilder)result);
    }

    @Override
    public void onCompleted() {
        this.presenter.view.setEnabled(!this.allOptional);
        this.presenter.view.showTaskIds(this.mandatoryIds);
    }

    @Override
    public void onError(Throwable error) {
        // Errors are only logged, and RxJava then skips onCompleted, so the enabled state and the
        // summary text stay unset.
        this.presenter.logger.error("Failed to load tasks.", error);
    }

    public void addTask(ActionBuilder task) {
        this.presenter.view.showTask(task);
        // Only tasks that are active and not yet selected count; their duration value is later
        // resolved as a string resource id for the summary.
        if(task.getInfo().isActive() && !task.getInfo().isSelected()) {
            this.mandatoryIds.add(Integer.valueOf(task.getInfo().getDuration()));
            this.allOptional = false;
        }

    }
}
