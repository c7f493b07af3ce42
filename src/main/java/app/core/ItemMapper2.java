/*
 * Turns a slot into a loading record whose order id is the slot's parent id and whose code is the
 * slot's label; quantity is left unset.
 */
package app.core;

import app.core.Func1;

class ItemMapper2 implements Func1<Slot, LoadingRecord> {

    final ItemSubmitter submitter;

    ItemMapper2(final ItemSubmitter submitter) {
        this.submitter = submitter;
    }

    @Override
    public LoadingRecord call(final Slot slot) {
        return toItem(slot);
    }

    public LoadingRecord toItem(final Slot slot) {
        return new LoadingRecord().setOrderId(slot.getParentId()).setCode(slot.getLabel());
    }
}
