/*
 * Action that takes a remark string and sends it to the presenter's view as a RemarkDraft carrying
 * the remark service's minimum and maximum lengths. It then has the presenter post its remark
 * state.
 */
package app.core;

import app.core.Action1;

class DraftSubmitter implements Action1<String> {

        final RemarkPresenter2 presenter;

        DraftSubmitter(RemarkPresenter2 presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call(String s) {
            submitDraft(s);
        }

        public void submitDraft(String s) {
            presenter.view.setRemarkHandler(new RemarkDraft()
                .setText(s)
                .setMinCharacters(presenter.remarkService.getMinLength())
                .setMaxCharacters(presenter.remarkService.getMaxLength()));

            presenter.postRemarkState();
        }

    }
