package app.core;

import java.util.concurrent.Callable;
import de.greenrobot.dao.query.Query;


class StopCopyTask implements Callable {

    final EntityCloner owner;
    final Ticket stop;
    final ScheduledTask parent;
    final boolean withChildren;

    StopCopyTask(EntityCloner owner, Ticket stop, ScheduledTask parent, boolean withChildren) {
        this.owner = owner;
        this.stop = stop;
        this.parent = parent;
        this.withChildren = withChildren;
    }

    @Override
    public Object call() {
        return copyStop();
    }

    public Ticket copyStop() {
        Ticket clone = stop.copyTicket();
        clone.setTicketId((Long) null);
        if (parent != null) {
            clone.setStartMillis(parent.getRecordId());
        }
        this.owner.orderDao.e(clone);
        if (withChildren) {
            Query<Account> accountQuery = this.owner.entityCache.getPackagesWithoutHintQuery();
            accountQuery.a(0, stop.getTicketId());
            for (Account pac : accountQuery.a()) {
                this.owner.clonePackage(pac, clone);
            }
            Query<Session> loadingEquipmentQuery = this.owner.entityCache.getLoadingEquipmentQuery();
            loadingEquipmentQuery.a(0, stop.getTicketId());
            for (Session vos : loadingEquipmentQuery.a()) {
                this.owner.cloneLoadingEquipment(vos, clone);
            }
            Query<ReportEntry> attributeQuery = this.owner.entityCache.getAttributeQuery();
            attributeQuery.a(0, stop.getTicketId());
            for (ReportEntry entry : attributeQuery.a()) {
                this.owner.cloneAttribute(entry, clone);
            }
            Query<TrackedItem> featureQuery = this.owner.entityCache.getFeatureQuery();
            featureQuery.a(0, stop.getTicketId());
            for (TrackedItem item : featureQuery.a()) {
                this.owner.cloneFeature(item, clone);
            }
            Query<Token> hintQuery = this.owner.entityCache.getHintQuery();
            hintQuery.a(0, stop.getTicketId());
            for (Token token : hintQuery.a()) {
                this.owner.cloneHint(token, clone);
            }
            Query<Gefahrgut> dgQuery = this.owner.entityCache.getDangerousGoodsQuery();
            dgQuery.a(0, stop.getTicketId());
            for (Gefahrgut dg : dgQuery.a()) {
                this.owner.cloneGefahrgut(dg, clone);
            }
            Query<Token2> vasQuery = this.owner.entityCache.getValueAddedServiceQuery();
            vasQuery.a(0, stop.getTicketId());
            for (Token2 vas : vasQuery.a()) {
                this.owner.cloneValueAddedService(vas, clone);
            }
            Query<ReportRow> addressQuery = this.owner.entityCache.getOrderAddressQuery();
            addressQuery.a(0, stop.getTicketId());
            for (ReportRow row : addressQuery.a()) {
                this.owner.cloneOrderAddress(row, clone);
            }
            Query<MailBatch> positionQuery = this.owner.entityCache.getPositionQuery();
            positionQuery.a(0, stop.getTicketId());
            for (MailBatch mailing : positionQuery.a()) {
                this.owner.clonePosition(mailing, clone);
            }
        }
        return clone;
    }
}
