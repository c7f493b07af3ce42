package app.core;

/**
 * A header source for one stored row: the order status of the order with the given id (remote
 * header; the order tasks get order ids) or the package status (package header) with the given id,
 * mapped as DetailRepository maps the current ones when their source gives no title.
 */
public class RowId implements RemoteSource, DetailMeta {
    private final long id;

    public RowId(long id) {
        this.id = id;
    }

    @Override
    public Observable<TaskData> loadSummary() {
        return Observable.fromCallable(() -> {
            Reservation status = StoreHolder2.Instance.getStore().getChainTable().getOrderStatus(id);
            return new TaskData().setTitle(status.getStreet()).setSubtitle(status.getZipCode())
                    .setPriority(status.getPriority()).setCountry(status.getCountry());
        });
    }

    @Override
    public Observable<MetaModel> loadMeta() {
        return Observable.fromCallable(() -> {
            Subscription3 status = StoreHolder2.Instance.getStore().getLoadCounter().loadPackageStatus(id);
            return new MetaModel().setStatus(status.getStatus()).setTitle(status.getTier())
                    .setSubtitle(status.getChannel()).setQuantity(status.getQuantity());
        });
    }
}
