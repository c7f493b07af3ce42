package app.core;

import java.util.Collection;

/**
 * The stored photos of one package status (the photo screen's source for item type 3, built on
 * OrderQuery2): counted, listed and deleted through the package store, keyed by the package
 * status loaded once here. Subclasses add a photo in handleBarcode.
 */
public abstract class ItemsRepository extends PagedSourceBase implements BulkReadable {

    protected final DataStore2.LoadCounter invoiceDao;

    protected final Subscription3 source;

    public ItemsRepository(long packageStatusId, Integer minCount, Integer maxCount) {
        super(minCount, maxCount);
        invoiceDao = StoreHolder2.Instance.getStore().getLoadCounter();
        source = invoiceDao.loadPackageStatus(packageStatusId);
    }

    @Override
    public Single<Integer> countItems() {
        return new ScalarSynchronousSingle<>(Integer.valueOf(invoiceDao.countPhotos(source.getPaidAt().longValue())));
    }

    @Override
    public Observable<Summary> getPages() {
        Observable<Invoice> photos = invoiceDao.observePhotos(source.getPaidAt().longValue());
        return Observable.create(new OnSubscribeMap<Invoice, Summary>(photos,
                photo -> new Summary().setKey(photo.getInvoiceId()).setCurrency(photo.getMemo())));
    }

    @Override
    public Single<Boolean> hasItems(Collection<Long> ids) {
        return Single.create(new SingleFromCallable<Boolean>(() -> {
            invoiceDao.deletePhotos(ids);
            return Boolean.TRUE;
        }));
    }
}
