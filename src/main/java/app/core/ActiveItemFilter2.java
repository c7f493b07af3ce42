/*
 * Predicate for an Rx filter: call delegates to isLive, which passes a DeviceInfo3 unless its
 * state equals 5, so state 0 passes.
 */
package app.core;

class ActiveItemFilter2 implements Func1<DeviceInfo3, Boolean> {
    final ItemRepository4 owner;
    ActiveItemFilter2(ItemRepository4 owner) {
        this.owner = owner;
    }

    @Override public Boolean call(DeviceInfo3 record) {
        return isLive(record);
    }

    public Boolean isLive(DeviceInfo3 record) {
        return record.getState()!= 5;
    }
}
