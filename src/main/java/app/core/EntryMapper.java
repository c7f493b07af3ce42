/*
 * Maps each Passenger to an OrderDetailBundle holding the passenger plus its payment and customer
 * info, both read from the owner's tagTable by passenger id.
 */
package app.core;

class EntryMapper implements Func1<Passenger, OrderDetailBundle> {
    final PageStore owner;
    EntryMapper(PageStore owner) {
        this.owner = owner;
    }

    @Override public OrderDetailBundle call(Passenger stop) {
        return new OrderDetailBundle().setDetail(stop)
                .setPayment(owner.tagTable.getPayment(stop.getPassengerId().longValue()))
                .setCustomer(owner.tagTable.loadPhotoInfo(stop.getPassengerId()));
    }
}
