/*
 * Keeps the last emitted task header and shows it when the stream completes.
 */
package app.core;

class SingleResultObserver extends Subscriber<TaskHeader2> {
    final TaskFlow.StatusPickState state;
    private TaskHeader2 result;

    SingleResultObserver(TaskFlow.StatusPickState state) {
        this.state = state;
    }

    /**
     * If nothing was emitted, the machine is shown a null result.
     */
    @Override
    public void onCompleted() {
        this.state.getMachine().showResult(this.result);
    }

    /**
     * Errors are rethrown wrapped with code 2000 rather than handled here.
     */
    @Override
    public void onError(Throwable throwable) {
        throw new ErrorCodeException(2000, throwable);
    }

    @Override
    public void onNext(TaskHeader2 header) {
        setResult(header);
    }

    public void setResult(TaskHeader2 header) {
        this.result = header;
    }
}
