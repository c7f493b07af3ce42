/*
 * Stream predicate that casts each item to Reservation and keeps it only when it is not null.
 */
package app.core;

class NonNullFilter3 implements Func1 {

    final OrderStatusSource presenter;

    NonNullFilter3(OrderStatusSource presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return isPresent((Reservation) o);
    }

    public Boolean isPresent(Reservation item) {
        return item != null;
    }

}
