/*
 * Writes the constructor's token into each order's reference and its label into the order's label;
 * call casts the raw value to Reservation before writing.
 */
package app.core;

class OrderFieldWriter implements Action1 {

    final OrderBatchSourceImpl parent;

    final String token;

    final String label;

    OrderFieldWriter(OrderBatchSourceImpl parent, String token, String label) {
        this.parent = parent;
        this.token = token;
        this.label = label;
    }

    @Override
    public void call(Object o) {
        writeFields(((Reservation) o));
    }

    public void writeFields(Reservation order) {
        order.setReference(token);
        order.setLabel(label);
    }
}
