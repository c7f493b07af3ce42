/*
 * Untyped action that casts its value to Void and finishes the presenter's view; because Void has
 * no instances in normal use, any non-null value fails the cast before finish runs.
 */
package app.core;

class FinishOnSuccess implements Action1 {
    final LoadingEquipmentPresenter3 presenter;

    FinishOnSuccess(LoadingEquipmentPresenter3 loadingEquipmentPresenter3) {
        this.presenter = loadingEquipmentPresenter3;
    }

    @Override
    public void call(Object a) {
        this.onFinished((Void)a);
    }

    public void onFinished(Void a) {
        this.presenter.view.finish();
    }
}
