/*
 * Action that hands each TaskHeader2 it receives to the presenter's view through onStatusChanged.
 */
package app.core;

import app.core.Action1;

class ResultForwarder implements Action1<TaskHeader2> {

        final RemarkPresenter2 presenter;

        ResultForwarder(RemarkPresenter2 presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call(TaskHeader2 result) {
            presenter.view.onStatusChanged(result);
        }

    }
