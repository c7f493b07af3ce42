/*
 * Lets the activity pass screen arguments to the fragment it shows, and ask that fragment about
 * unsaved changes when back is pressed.
 */
package app.core;

public interface ChecklistFragmentContract {
    void setArgs(ChecklistScreenArgs args);

    boolean hasUnsavedChanges();
}
