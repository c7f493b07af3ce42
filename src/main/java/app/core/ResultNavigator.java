/*
 * Action that routes each ResultBuilder either to deviation selection or to a step indicator on
 * the presenter's view.
 */
package app.core;

import android.content.Intent;

class ResultNavigator implements Action1 {
    final LoadingEquipmentPresenter3 presenter;

    ResultNavigator(LoadingEquipmentPresenter3 loadingEquipmentPresenter3) {
        this.presenter = loadingEquipmentPresenter3;
    }

    @Override
    public void call(Object object) {
        this.handleResult((ResultBuilder)object);
    }

    public void handleResult(ResultBuilder resultBuilder) {
        // A confirmed result starts DeviationSelectionActivity for request 0, with an ids array
        // holding only the presenter's lastSum. Otherwise the view shows the target's step.
        if (resultBuilder.isConfirmed()) {
            Intent intent = new Intent(this.presenter.view.getContext(), DeviationSelectionActivity.class);
            intent.putExtra("ids", new long[]{this.presenter.lastSum});
            this.presenter.view.launchIntentForResult(intent, 0);
            return;
        } else {
            this.presenter.view.showStepIndicator(resultBuilder.getTarget().getStep());
        }
    }
}
