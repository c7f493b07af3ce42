/*
 * Collects the kind pairs a load stream emits. On completion it hides the presenter's loading
 * indicator, hands over the list and moves the positions state on: to kind selection when kinds
 * exist, to the failure state otherwise. An error is logged and shown as a failure.
 */
package app.core;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

class KindLoadObserver extends Subscriber<Pair<Integer, String>> {

    final TaskFlowPresenter.LoadPositionsState presenter;
    private final List<Pair<Integer, String>> kinds = new ArrayList<>();

    KindLoadObserver(TaskFlowPresenter.LoadPositionsState presenter) {
        this.presenter = presenter;
    }

    @Override public void onNext(Pair<Integer, String> kind) {
        addKind(kind);
    }

    @Override public void onCompleted() {
        presenter.getPresenter().hideLoading();
        presenter.getPresenter().setKinds(kinds);
        // The presenter's list is checked after setKinds, so the branch follows what the presenter
        // now holds.
        if (presenter.getPresenter().getKinds().isEmpty()) {
            presenter.showFailure();
        } else {
            presenter.goToKindSelect();
        }
    }

    @Override public void onError(Throwable e) {
        presenter.getPresenter().log.error("Failed to load kind!", e);
        presenter.getPresenter().showFailure();
    }

    public void addKind(Pair<Integer, String> kind) {
        kinds.add(kind);
    }
}
