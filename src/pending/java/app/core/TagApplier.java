/*
 * Subscriber action that sets the given fixed value as the reference code of each Subscription3 it
 * receives.
 */
package app.core;

import app.core.Action1;

class TagApplier implements Action1 {
    final TagOwner owner;
    final String value;
    TagApplier(TagOwner owner, String value) {
        this.owner = owner;
        this.value = value;
    }
    /**
     * Casts each item, so anything that is not a Subscription3 throws ClassCastException.
     */
    @Override
    public void c(Object item) {
        applyTo((Subscription3) item);
    }
    public void applyTo(Subscription3 q) {
        q.setReferenceCode(value);
    }
}
