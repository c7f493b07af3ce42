package app.core;

import app.core.aWx;

/**
 * Sends each result to the view. The view must implement RemarkView2, or the cast throws.
 */
class ResultForwarder implements aWx<TaskHeader2> {

        final RemarkPresenter presenter;

        ResultForwarder(RemarkPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void c(TaskHeader2 result) {
            ((RemarkView2) presenter.view).showResult(result);
        }

    }
