package app.core;

import kam.android.lima.daos.OrderDao;

/**
 * Writes one ORDERS row through OrderDao: with replace, the row under the ticket's id is replaced
 * (or inserted when there is none); without, a new row is inserted. The DAO puts the row id into
 * the ticket, which is returned.
 */
class OrderWriter {

    Order write(Order ticket, boolean replace) {
        OrderDao dao = DaoManager.INSTANCE.getDaoSession().getOrderDao();
        if (replace) {
            dao.insertOrReplace(ticket);
        } else {
            dao.insert(ticket);
        }
        return ticket;
    }
}
