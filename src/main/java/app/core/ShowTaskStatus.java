package app.core;

/**
 * Posted when a task of a flow is done with: forward moves the flow on to the next task, otherwise
 * it goes back. The posting screens name that one flag in their own words (a save that completed,
 * a dialog that stays open or is shown ...), so each of those setters sets it.
 */
public class ShowTaskStatus {

    private boolean forward;

    public boolean isForward() {
        return forward;
    }

    public boolean isNext() {
        return forward;
    }

    public boolean isVisible() {
        return forward;
    }

    public ShowTaskStatus setForward(boolean forward) {
        this.forward = forward;
        return this;
    }

    public ShowTaskStatus setVisible(boolean visible) {
        return setForward(visible);
    }

    public ShowTaskStatus setShown(boolean shown) {
        return setForward(shown);
    }

    public ShowTaskStatus setShow(boolean show) {
        return setForward(show);
    }

    public ShowTaskStatus setKeepOpen(boolean keepOpen) {
        return setForward(keepOpen);
    }

    public ShowTaskStatus setSuccess(boolean success) {
        return setForward(success);
    }

    public ShowTaskStatus setBusy(boolean busy) {
        return setForward(busy);
    }

    public ShowTaskStatus withStatus(boolean status) {
        return setForward(status);
    }

    public ShowTaskStatus withVisible(boolean visible) {
        return setForward(visible);
    }
}
