/*
 * Copies a package Account into a target order. The copy's account id is cleared so that
 * insertOrReplace on packagesDao adds a new row, and setJoinedMillis receives the order's ticket
 * id.
 */
package app.core;

import java.util.concurrent.Callable;

class PackageCloneTask implements Callable {

    final EntityCloner cloner;
    final Account packageItem;
    final Order order;

    PackageCloneTask(EntityCloner cloner, Account packageItem, Order order) {
        this.cloner = cloner;
        this.packageItem = packageItem;
        this.order = order;
    }

    @Override
    public Object call() {
        return this.copyPackage();
    }

    public Account copyPackage() {
        Account copy = this.packageItem.copyAccount();
        copy.setAccountId((Long) null);
        copy.setJoinedMillis(this.order.getTicketId());
        this.cloner.packagesDao.insertOrReplace(copy);
        return copy;
    }
}
