package app.core;

/**
 * The signer screen's order lookup: an order status to the order it belongs to (its createdAt),
 * whose stop holds the signers known for it.
 */
class ItemToRecordMapper implements Func1 {
    final OrderPlanner owner;

    ItemToRecordMapper(OrderPlanner owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object value) {
        return StoreHolder2.Instance.getStore().getChainTable().getOrder(((Reservation) value).getCreatedAt());
    }
}
