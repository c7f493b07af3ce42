/*
 * Maps each id in loadSubStatuses to its record through the store's chain table lookup, the same
 * call PackageLoader makes.
 */
package app.core;

class PackageIdMapper implements Func1 {
    final PackageInfoProvider owner;

    PackageIdMapper(PackageInfoProvider owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object id) {
        return loadPackage((Long) id);
    }

    public Reservation loadPackage( Long id) {
        return StoreHolder2.Instance.getStore().getChainTable().getOrderStatusById(id);
    }
}
