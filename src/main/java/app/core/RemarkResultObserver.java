/*
 * Gets the collected remark suggestions. When there is exactly one, it prefills the view with it
 * and the rules' length limits. In every case it then republishes the remark error state.
 */
package app.core;

import java.util.List;

class RemarkResultObserver implements Action1<List<String>> {

    final RemarkPresenter presenter;

    RemarkResultObserver(RemarkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(List<String> value) {
        if (value.size() == 1)
            presenter.view.showRemarkValidation(value.get(0),
                    presenter.remarkRules.getMinLength(), presenter.remarkRules.getMaxLength());
        presenter.publishRemarkError();
    }
}
