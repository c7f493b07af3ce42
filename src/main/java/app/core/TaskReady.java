package app.core;

/**
 * Posted by a task of a flow when it is ready: the text the command bar shows under its button,
 * whether that text is shown, and a custom action with its own button label. The task screens
 * name the text and its flag in their own words, so each of those setters sets the same value.
 */
public class TaskReady {

    private String subtitle;
    private boolean subtitleShown;
    private boolean customAction;
    private String actionLabel;
    private int value;

    public String getSubtitle() {
        return subtitle;
    }

    /** The label of the task's own action button; null when the flow picks the button. */
    public String getActionLabel() {
        return actionLabel;
    }

    public String getLabel() {
        return actionLabel;
    }

    public int getValue() {
        return value;
    }

    public boolean isCustomAction() {
        return customAction;
    }

    public boolean isProceedable() {
        return customAction;
    }

    public boolean hasDefaultAction() {
        return customAction;
    }

    public boolean isReset() {
        return customAction;
    }

    public boolean requiresBack() {
        return customAction;
    }

    public TaskReady setText(String text) {
        this.subtitle = text;
        return this;
    }

    public TaskReady setMessage(String message) {
        return setText(message);
    }

    public TaskReady withMessage(String message) {
        return setText(message);
    }

    public TaskReady setVisible(boolean visible) {
        this.subtitleShown = visible;
        return this;
    }

    public TaskReady setShown(boolean shown) {
        return setVisible(shown);
    }

    public TaskReady setMessageShown(boolean shown) {
        return setVisible(shown);
    }

    public TaskReady withValid(boolean shown) {
        return setVisible(shown);
    }

    public TaskReady setReady(boolean ready) {
        this.customAction = ready;
        return this;
    }

    public TaskReady setButtonText(String buttonText) {
        this.actionLabel = buttonText;
        return this;
    }
}
