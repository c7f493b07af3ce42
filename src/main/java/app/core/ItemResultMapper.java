/*
 * Maps one deviation item to a result through the parent's rules and, on each call, stores the
 * status item on the interactor as currentData, which createCombiner reads later.
 */
package app.core;

class ItemResultMapper implements Func1<LoadingDeviationItem, DeviationResult> {

    final LoadingStatusItem data;
    final ItemLoaderMapper parent;

    ItemResultMapper(ItemLoaderMapper parent, LoadingStatusItem data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public DeviationResult call(LoadingDeviationItem item) {
        parent.owner.currentData = data;
        return parent.source.toResult(data, item);
    }
}
