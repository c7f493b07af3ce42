package app.core;

/**
 * This is the item interface to display labeled text in list views.
 */
public interface Labeled {
    /**
     * Returns the label text.
     *
     * @return the label
     */
    String getLabel();
}
