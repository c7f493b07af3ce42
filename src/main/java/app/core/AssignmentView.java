package app.core;

/**
 * Presenter callbacks for errors, dialog outcomes and the end of the flow. Under the order
 * processing screen's names: a failure is onError, the two notices' outcomes are onResult and
 * onCancelled, the confirmed cancellation notice ends the flow (onDone).
 */
public interface AssignmentView extends OrderProcessingPresenter {
    void onError(Throwable error);

    void onResult(DialogEvent event);

    void onCancelled(DialogEvent event);

    void onDone();

    @Override
    default void showFailure(Throwable error) {
        onError(error);
    }

    @Override
    default void showOrderStatus(DialogEvent event) {
        onResult(event);
    }

    @Override
    default void showPackageStatus(DialogEvent event) {
        onCancelled(event);
    }

    @Override
    default void onCancelConfirmed() {
        onDone();
    }
}
