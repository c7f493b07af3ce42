package app.core;

import java.util.concurrent.Callable;

import app.core.sl;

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
            sl<Account> accountQuery = this.owner.entityCache.getPackagesWithoutHintQuery();
            accountQuery.a(0, stop.getTicketId());
            for (Account pac : accountQuery.a()) {
                this.owner.clonePackage(pac, clone);
            }
            sl<Session> loadingEquipmentQuery = this.owner.entityCache.getLoadingEquipmentQuery();
            loadingEquipmentQuery.a(0, stop.getTicketId());
            for (Session vos : loadingEquipmentQuery.a()) {
                this.owner.cloneLoadingEquipment(vos, clone);
            }
            sl<ReportEntry> attributeQuery = this.owner.entityCache.getAttributeQuery();
            attributeQuery.a(0, stop.getTicketId());
            for (ReportEntry entry : attributeQuery.a()) {
                this.owner.cloneAttribute(entry, clone);
            }
            sl<TrackedItem> featureQuery = this.owner.entityCache.getFeatureQuery();
            featureQuery.a(0, stop.getTicketId());
            for (TrackedItem item : featureQuery.a()) {
                this.owner.cloneFeature(item, clone);
            }
            sl<Token> hintQuery = this.owner.entityCache.getHintQuery();
            hintQuery.a(0, stop.getTicketId());
            for (Token token : hintQuery.a()) {
                this.owner.cloneHint(token, clone);
            }
            sl<Gefahrgut> dgQuery = this.owner.entityCache.getDangerousGoodsQuery();
            dgQuery.a(0, stop.getTicketId());
            for (Gefahrgut dg : dgQuery.a()) {
                this.owner.cloneGefahrgut(dg, clone);
            }
            sl<Token2> vasQuery = this.owner.entityCache.getValueAddedServiceQuery();
            vasQuery.a(0, stop.getTicketId());
            for (Token2 vas : vasQuery.a()) {
                this.owner.cloneValueAddedService(vas, clone);
            }
            sl<ReportRow> addressQuery = this.owner.entityCache.getOrderAddressQuery();
            addressQuery.a(0, stop.getTicketId());
            for (ReportRow row : addressQuery.a()) {
                this.owner.cloneOrderAddress(row, clone);
            }
            sl<MailBatch> positionQuery = this.owner.entityCache.getPositionQuery();
            positionQuery.a(0, stop.getTicketId());
            for (MailBatch mailing : positionQuery.a()) {
                this.owner.clonePosition(mailing, clone);
            }
        }
        return clone;
    }
}
