package app.core;

/**
 * Presenter callbacks for errors, dialog outcomes and the end of the flow.
 */
public interface AssignmentView extends FlowPresenter {
    void onError(Throwable error);

    void onResult(DialogEvent event);

    void onCancelled(DialogEvent event);

    void onDone();
}
