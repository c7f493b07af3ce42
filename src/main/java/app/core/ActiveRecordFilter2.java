/*
 * Keeps only device infos that exist and whose version is not 5, acting as the filter step of
 * DetailLoader2's lookup pipeline.
 */
package app.core;

class ActiveRecordFilter2 implements Func1 {

    final DetailLoader2 task;

    ActiveRecordFilter2(DetailLoader2 loader) {
        this.task = loader;
    }


    @Override
    public Object call(Object value) {
        return isActive((DeviceInfo3) value);
    }

    public Boolean isActive(DeviceInfo3 record) {
        return record != null && record.getVersion() != 5;
    }
}
