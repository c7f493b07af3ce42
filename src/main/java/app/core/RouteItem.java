/*
 * A list row with a factory-chosen view type, two action notifications and an id.
 */
package app.core;

public interface RouteItem extends Labeled {
    int getViewType(RouteItemFactory factory);

    void notifyPrimaryAction();

    void notifySecondaryAction();

    long getId();
}
