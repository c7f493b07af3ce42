/*
 * Holds the same state test as ActiveItemFilter2: call delegates to isActive, which passes a
 * DeviceInfo3 unless its state equals 5.
 */
package app.core;

class ActiveRecordFilter implements Func1<DeviceInfo3, Boolean> {
    final StopListLoader2 owner;
    ActiveRecordFilter(StopListLoader2 owner) {
        this.owner = owner;
    }

    @Override public Boolean call(DeviceInfo3 deviceInfo) {
        return isActive(deviceInfo);
    }
    public Boolean isActive(DeviceInfo3 deviceInfo) {
        return deviceInfo.getState()!= 5;
    }
}
