package app.core;

import java.util.List;

import android.util.Pair;

/**
 * Posted while a task screen is busy with something of its own (editing, a selection, a running
 * load, a rotated signature pad): the flow hides its command bar and navigation for that time.
 * The screens name that one flag in their own words, so each of those setters sets it.
 */
public class StatusChange {

    private boolean hidden;
    private TaskHeader2 result;
    private List<Pair<Integer, String>> options;

    public boolean isHidden() {
        return hidden;
    }

    public boolean isEnabled() {
        return !hidden;
    }

    public TaskHeader2 getResult() {
        return result;
    }

    public List<Pair<Integer, String>> getOptions() {
        return options;
    }

    public StatusChange setHidden(boolean hidden) {
        this.hidden = hidden;
        return this;
    }

    public StatusChange setBusy(boolean busy) {
        return setHidden(busy);
    }

    public StatusChange setActive(boolean active) {
        return setHidden(active);
    }

    public StatusChange setEditing(boolean editing) {
        return setHidden(editing);
    }

    public StatusChange setRotatable(boolean rotatable) {
        return setHidden(rotatable);
    }
}
