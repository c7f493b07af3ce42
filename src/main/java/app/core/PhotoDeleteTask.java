/*
 * Runnable that deletes order status photo rows by key through the owner repository's session;
 * OrderRepository.removePhotos runs it inside a transaction.
 */
package app.core;

import java.util.Collection;

import kam.android.lima.daos.OrderStatusPhotoDao;

class PhotoDeleteTask implements Runnable {

    final OrderRepository owner;

    final Collection ids;

    PhotoDeleteTask(OrderRepository owner, Collection ids) {
        this.owner = owner;
        this.ids = ids;
    }

    @Override
    public void run() {
        OrderStatusPhotoDao dao = owner.daoSession.getOrderStatusPhotoDao();
        for (Object id : ids) {
            // Each element is cast to Long, so an element of another type throws
            // ClassCastException.
            dao.deleteByKey((Long) id);
        }
    }
}
