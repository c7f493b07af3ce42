/*
 * Builds an OrderDetailBundle for one Passenger by adding its payment and its photo info, both
 * looked up through the service's containerQueries by passenger id; getOrderRows applies it to the
 * package rows of an order.
 */
package app.core;

class OrderRowMapper implements Func1<Passenger, OrderDetailBundle> {

    final OrderServiceImpl service;

    OrderRowMapper(OrderServiceImpl service) {
        this.service = service;
    }

    @Override
    public OrderDetailBundle call(Passenger detailContainer) {
        return new OrderDetailBundle()
                .setDetail(detailContainer)
                .setPayment(service.containerQueries.getPayment(detailContainer.getPassengerId().longValue()))
                .setCustomer(service.containerQueries.loadPhotoInfo(detailContainer.getPassengerId()));
    }
}
