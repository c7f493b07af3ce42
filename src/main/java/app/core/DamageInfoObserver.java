/*
 * Rx callback that forwards each damage summary from the presenter's stream straight to its view's
 * onDamageInfoLoaded.
 */
package app.core;

class DamageInfoObserver implements Action1<SummaryItem> {

    final RemarkPresenter presenter;

    DamageInfoObserver(RemarkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(SummaryItem value) {
        onDamageInfoReceived(value);
    }

    public void onDamageInfoReceived(SummaryItem damageInfo) {
        presenter.view.onDamageInfoLoaded(damageInfo);
    }
}
