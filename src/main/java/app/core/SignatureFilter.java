/*
 * Raw function that casts each value to MediaItem and returns whether it is linked to
 * SIGNATURE_ON_ORIG_DOCUMENT, as a boxed Boolean, the type an Rx filter expects.
 */
package app.core;

class SignatureFilter implements Func1 {

    final PendingOrdersQuery parent;

    SignatureFilter(PendingOrdersQuery parent) {
        this.parent = parent;
    }

    @Override
    public Object call(Object o) {
        return hasSignatureOnOriginal((MediaItem) o);
    }

    public Boolean hasSignatureOnOriginal(MediaItem order) {
        return order.isLinkedTo("SIGNATURE_ON_ORIG_DOCUMENT");
    }
}
