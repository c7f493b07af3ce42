/*
 * Adapts DriverAvisManager.isEligible to the Func1 form that the any check in AvisActionProvider
 * needs, building a new manager on the shared store for each order checked.
 */
package app.core;

class AvisEligibilityMapper implements Func1<MediaItem, Boolean> {

    final AvisActionProvider parent;
    final DataStore2 store;

    AvisEligibilityMapper(AvisActionProvider parent, DataStore2 store) {
        this.parent = parent;
        this.store = store;
    }

    @Override
    public Boolean call(MediaItem item) {
        return isEligible(item);
    }

    public Boolean isEligible(MediaItem item) {
        return new DriverAvisManager(store).isEligible(item.getRowId());
    }
}
