/*
 * Receives the ItemInfo3 that an ActionBuilder holds when it runs.
 */
package app.core;

public interface ActionCallback2 {

    void onAction(ItemInfo3 info);

}
