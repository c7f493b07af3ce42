/*
 * Per-revision action that RouteOrderManager.deleteOldRevisions subscribes to its revision query.
 * Each revision found is deleted by its row id, and the stop it pointed to (its timestamp) is
 * added, without duplicates, to the stop-id list it was given.
 */
package app.core;

import java.util.List;

import app.core.Action1;

class RevisionDeleteHandler implements Action1 {
    final RouteOrderManager syncer;
    final Reservation order;
    final List stopIds;

    RevisionDeleteHandler(RouteOrderManager manager, Reservation reservation, List list) {
        syncer = manager;
        order = reservation;
        stopIds = list;
    }

    public void handleDeletedRevision(MediaItem c)
    {
        RouteOrderManager.log.debug("Delete revision of Order {}/{}.", order.getBookingId(),
                order.getLocale());
        syncer.stopDao.deleteOrder(c.getRowId().longValue());
        syncer.addStopId(stopIds, c.getTimestamp());
    }

    @Override
    public void call(Object item)
    {
        handleDeletedRevision((MediaItem) item);
    }
}
