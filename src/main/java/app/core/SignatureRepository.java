package app.core;

/**
 * The DM pickup's store (SignaturePresenter4): the pickup's stock records and loading statuses
 * that make up its state, saving the ok and damaged counts, and dropping the entries.
 */
interface SignatureRepository {

    Observable<StockRecord> getStockRecords();

    Observable<LoadingStatusItem> getLoadingStatusItems();

    /**
     * Saves the counts under the given status: damaged pieces (index) and ok pieces (count).
     */
    Observable<Void> loadPage(String status, int index, int count);

    Observable<Void> fetchAll();
}
