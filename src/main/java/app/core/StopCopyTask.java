/*
 * A Callable that duplicates an order, optionally moves it under a parent stop entity, saves it
 * and, if asked, copies every kind of child record of the source. Each child group is read with a
 * cached query from the owner, keyed by the source's ticket id, and each record is passed to the
 * owner's matching clone method with the new order as its target.
 */
package app.core;

import java.util.concurrent.Callable;
import de.greenrobot.dao.query.Query;


class StopCopyTask implements Callable {

    final EntityCloner owner;
    final Order stop;
    final StopEntity parent;
    final boolean withChildren;

    StopCopyTask(EntityCloner owner, Order stop, StopEntity parent, boolean withChildren) {
        this.owner = owner;
        this.stop = stop;
        this.parent = parent;
        this.withChildren = withChildren;
    }

    @Override
    public Object call() {
        return copyStop();
    }

    public Order copyStop() {
        Order clone = stop.copyTicket();
        // Nulling the ticket id lets the insert assign a fresh key, and the child clone calls
        // below receive the clone that carries that key.
        clone.setTicketId((Long) null);
        // Without a parent the copy keeps the source's start millis and so stays under the same
        // stop.
        if (parent != null) {
            clone.setStartMillis(parent.getRecordId());
        }
        // The clone is stored before its children are copied, so the children can be linked to its
        // new ticket id.
        this.owner.orderDao.insertOrReplace(clone);
        if (withChildren) {
            // Every child query is bound to the source's ticket id, not the clone's, so children
            // are read from the original order.
            Query<Account> accountQuery = this.owner.entityCache.getPackagesWithoutHintQuery();
            accountQuery.setParameter(0, stop.getTicketId());
            for (Account pac : accountQuery.list()) {
                this.owner.clonePackage(pac, clone);
            }
            Query<LoadingEquipment> loadingEquipmentQuery = this.owner.entityCache.getLoadingEquipmentQuery();
            loadingEquipmentQuery.setParameter(0, stop.getTicketId());
            for (LoadingEquipment vos : loadingEquipmentQuery.list()) {
                this.owner.cloneLoadingEquipment(vos, clone);
            }
            Query<ReportEntry> attributeQuery = this.owner.entityCache.getAttributeQuery();
            attributeQuery.setParameter(0, stop.getTicketId());
            for (ReportEntry entry : attributeQuery.list()) {
                this.owner.cloneAttribute(entry, clone);
            }
            Query<TrackedItem> featureQuery = this.owner.entityCache.getOrderFeatureQuery();
            featureQuery.setParameter(0, stop.getTicketId());
            // Feature rows also go through cloneAttribute, called here with a TrackedItem
            // argument.
            for (TrackedItem item : featureQuery.list()) {
                this.owner.cloneAttribute(item, clone);
            }
            Query<Hint> hintQuery = this.owner.entityCache.getHintQuery();
            hintQuery.setParameter(0, stop.getTicketId());
            for (Hint token : hintQuery.list()) {
                this.owner.cloneHint(token, clone);
            }
            Query<Gefahrgut> dgQuery = this.owner.entityCache.getGefahrgutQuery();
            dgQuery.setParameter(0, stop.getTicketId());
            for (Gefahrgut dg : dgQuery.list()) {
                this.owner.cloneGefahrgut(dg, clone);
            }
            Query<ValueAddedService> vasQuery = this.owner.entityCache.getValueAddedServiceQuery();
            vasQuery.setParameter(0, stop.getTicketId());
            for (ValueAddedService vas : vasQuery.list()) {
                this.owner.cloneValueAddedService(vas, clone);
            }
            Query<ReportRow> addressQuery = this.owner.entityCache.getOrderAddressQuery();
            addressQuery.setParameter(0, stop.getTicketId());
            for (ReportRow row : addressQuery.list()) {
                this.owner.cloneOrderAddress(row, clone);
            }
            Query<MailBatch> positionQuery = this.owner.entityCache.getPositionQuery();
            positionQuery.setParameter(0, stop.getTicketId());
            for (MailBatch mailing : positionQuery.list()) {
                this.owner.clonePosition(mailing, clone);
            }
        }
        return clone;
    }
}
