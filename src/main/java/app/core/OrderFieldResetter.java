/*
 * For each order it receives, clears the reference and sets the label given at construction; call
 * casts the raw value to Reservation.
 */
package app.core;

class OrderFieldResetter implements Action1 {

    final BatchSender parent;

    final String label;

    OrderFieldResetter(BatchSender parent, String label) {
        this.parent = parent;
        this.label = label;
    }

    @Override
    public void call(Object o) {
        resetField(((Reservation) o));
    }

    public void resetField(Reservation order) {
        order.setReference(null);
        order.setLabel(label);
    }
}
