/*
 * For each stop record, fetches all loading deviations with a null argument; the record itself is
 * not read, so two stops yield the deviations twice.
 */
package app.core;

class RepositoryFetcher implements Func1<StockRecord, Observable<LoadingDeviation>> {

    final SignatureLoader loader;

    RepositoryFetcher(SignatureLoader loader) {
        this.loader = loader;
    }

    @Override
    public Observable<LoadingDeviation> call(StockRecord record) {
        return loader.repository.loadingEquipment().deviations(null);
    }
}
