/*
 * Builds an OrderBundle for one MediaItem by adding four lookups keyed by its row id. The args
 * given to getOrderItems pass through unchanged to the photo info query.
 */
package app.core;

class ItemMapper4 implements Func1<MediaItem, OrderBundle> {

    final OrderServiceImpl service;

    final Object[] args;

    ItemMapper4(OrderServiceImpl service, Object[] args) {
        this.service = service;
        this.args = args;
    }

    @Override
    public OrderBundle call(MediaItem revisionBean) {
        // All four packageQueries lookups run again for every item this mapper is applied to.
        return new OrderBundle()
                .setRevision(revisionBean)
                .setOrder(service.packageQueries.getOrderStatus(revisionBean.getRowId().longValue()))
                .setAddress(service.packageQueries.getOrderPhotoFlags(revisionBean.getRowId()))
                .setCustomer(service.packageQueries.getOrderPhotoCount(revisionBean.getRowId()))
                .setItems(service.packageQueries.listOrderPhotoInfos(revisionBean.getRowId(), args));
    }
}
