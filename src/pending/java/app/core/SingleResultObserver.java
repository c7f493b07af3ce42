package app.core;

/**
 * Keeps only the last header emitted; onCompleted passes it on, or null if nothing was emitted.
 */
class SingleResultObserver extends Subscriber<TaskHeader> {
    final TaskFlow.StatusPickState state;
    private TaskHeader result;

    SingleResultObserver(TaskFlow.StatusPickState state) {
        this.state = state;
    }

    @Override
    public void onCompleted() {
        TaskFlow.access$3500((TaskFlow) this.state.getMachine(), this.result);
    }

    @Override
    public void onError(Throwable throwable) {
        throw new ErrorCodeException(2000, throwable);
    }

    @Override
    public void onNext(TaskHeader header) {
        setResult(header);
    }

    public void setResult(TaskHeader header) {
        this.result = header;
    }
}
