/*
 * Subscriber for the status-select state's header stream. Each value replaces the one held before,
 * so only the most recent TaskHeader2 is kept. On completion that header is shown through the
 * flow's showResult. A stream that completes without any value passes null on.
 */
package app.core;

import app.core.Subscriber;

class SelectedStatusObserver extends Subscriber<TaskHeader2> {

        /**
         * Last header received; null until the first onNext arrives.
         */
        private TaskHeader2 headerResult;

        final TaskFlow.StatusSelectState owner;

        SelectedStatusObserver(TaskFlow.StatusSelectState owner) {
            this.owner = owner;
        }

        @Override
        public void onNext(TaskHeader2 value) {
            setResult(value);
        }

        @Override
        public void onCompleted() {
            owner.getMachine().showResult(headerResult);
        }

        @Override
        public void onError(Throwable error) {
            // Errors are rethrown wrapped in ErrorCodeException 2000.
            throw new ErrorCodeException(2000,
                error);
        }

        public void setResult(TaskHeader2 headerResult) {
            this.headerResult = headerResult;
        }
    }
