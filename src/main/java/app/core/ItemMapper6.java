/*
 * Maps a RouteDetail into an ItemsBuilder. It copies each scalar through a setter and builds the
 * entries with ItemMapper5.buildSortedItems from the presenter's additional features and the
 * detail's order ids.
 */
package app.core;

class ItemMapper6 implements Func1<RouteDetail, ItemsBuilder> {

    final ItemsPresenter presenter;

    ItemMapper6(ItemsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ItemsBuilder call(RouteDetail source) {
        // Setter names differ from the source fields: the route name goes to setLabel, the stop
        // count to setEnd, the duration to setPage, the capacity to setStart and the order count
        // to setTotal.
        return new ItemsBuilder()
                .setLabel(source.getRouteName())
                .setEnd(source.getStopCount())
                .setPage(source.getDuration())
                .setStart(source.getCapacity())
                .setTotal(source.getOrderCount())
                .setEntries(ItemMapper5.buildSortedItems(
                        presenter.dataProvider.additionalFeatures(),
                        source.getOrderIds()))
                .setMeta(source.getSummary());
    }

}
