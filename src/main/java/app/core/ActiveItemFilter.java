/*
 * Predicate for ActiveCountTask's stream that keeps a DeviceInfo3 unless its version equals 5, so
 * version 4 passes and version 5 is dropped.
 */
package app.core;

class ActiveItemFilter implements Func1 {
    final ActiveCountTask countTask;

    ActiveItemFilter(ActiveCountTask countTask) {
        this.countTask = countTask;
    }

    @Override
    public Object call(Object obj) {
        return isNotCancelled((DeviceInfo3) obj);
    }

    public Boolean isNotCancelled(DeviceInfo3 value) {
        return value.getVersion() != 5;
    }
}
