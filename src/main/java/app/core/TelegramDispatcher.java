/*
 * Sends an order's status by handing it to a new ZstsTelegramExporter on each call.
 */
package app.core;

public class TelegramDispatcher {
    public void dispatchStatus(MediaItem order) {
        new ZstsTelegramExporter().exportStatus(order);
    }
}
