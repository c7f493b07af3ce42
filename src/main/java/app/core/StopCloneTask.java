/*
 * Inserts a copy of a stop and, when deep is set, copies the original's orders and signers onto
 * the new stop. It runs inside the transaction opened by EntityCloner.cloneStop and calls back
 * into the cloner's cloneOrder and cloneSigner for each child.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

import kam.android.lima.daos.OrderDao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.Query;

class StopCloneTask implements Callable {

    final EntityCloner cloner;
    final StopEntity stop;
    final boolean deep;

    StopCloneTask(EntityCloner cloner, StopEntity stop, boolean deep) {
        this.cloner = cloner;
        this.stop = stop;
        this.deep = deep;
    }

    @Override
    public Object call() {
        return this.copyStop();
    }

    public StopEntity copyStop() {
        StopEntity copy = this.stop.copy();
        copy.setRecordId((Long) null);
        // Inserting first gives the copy its new record id, which the child clones need in order
        // to point at it.
        this.cloner.stopDao.insertOrReplace(copy);
        if (this.deep) {
            QueryBuilder builder = this.cloner.orderDao.queryBuilder();
            // Children are looked up by the original stop's record id, not by the copy's.
            builder.where(new WhereCondition.PropertyCondition(OrderDao.Properties.stopId, "=?", this.stop.getRecordId()), new WhereCondition[0]);
            List<Order> orders = (List<Order>) builder.build().list();
            for (Order order : orders) {
                this.cloner.cloneOrder(order, copy, true);
            }
            Query<SortedItem> signerQuery = this.cloner.entityCache.getSignerQuery();
            // The cached query has one parameter, which is set to the original stop's id before
            // its signers are listed.
            signerQuery.setParameter(0, this.stop.getRecordId());
            for (SortedItem signer : signerQuery.list()) {
                this.cloner.cloneSigner(signer, copy);
            }
        }
        return copy;
    }

}
