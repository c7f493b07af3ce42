package app.core;

/**
 * The stop detail's photo view model, as far as PriorityResolver reads it.
 */
public class PhotoModel {

    /** How many of the shown items are urgent and how many of high priority. */
    public static class ViewState {
        public int urgentCount;
        public int highCount;
    }
}
