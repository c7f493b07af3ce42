/*
 * Builds the complete OrderDetail2 from one loaded StopDetails by calling the presenter's eight
 * build methods, one per section; OrderDetailPresenter uses it as the map step of its load, so it
 * runs on each successful result.
 */
package app.core;

class OrderMapper4 implements Func1<StopDetails, OrderDetail2> {

    final OrderDetailPresenter presenter;

    OrderMapper4(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public OrderDetail2 call(StopDetails orderModel) {

        return new OrderDetail2()
                .setShipmentItem(presenter.buildSender(orderModel))
                .setCargo(presenter.buildCharges(orderModel))
                .setDangerousGoods(presenter.buildContact(orderModel))
                .setCashOnDelivery(presenter.buildShipping(orderModel))
                .setDepots(presenter.buildStatus(orderModel))
                .setReferences(presenter.buildHeader(orderModel))
                .setAddresses(presenter.buildPackages(orderModel))
                .setItemReference(presenter.buildDelivery(orderModel));
    }

}
