/*
 * Typed lookup step of loadStatuses: each id becomes the record that the store's chain table
 * returns for it.
 */
package app.core;

class PackageLoader implements Func1<Long, Reservation> {
    final PackageInfoProvider owner;

    PackageLoader(PackageInfoProvider owner) {
        this.owner = owner;
    }

    @Override
    public Reservation call(Long id) {
        return StoreHolder2.Instance.getStore().getChainTable().getOrderStatusById(id);
    }
}
