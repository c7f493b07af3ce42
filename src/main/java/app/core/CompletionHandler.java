package app.core;

class CompletionHandler implements Action1 {
    final AssignmentPresenter owner;

    CompletionHandler(AssignmentPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object o) {
        onCompleted((Boolean) o);
    }

    /**
     * Always finishes with code 0, whether the result is true, false or null.
     */
    public void onCompleted(Boolean ok) {
        owner.finishWithCode(0);
    }
}
