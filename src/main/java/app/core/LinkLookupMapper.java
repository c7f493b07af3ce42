/*
 * Serves as the map step of DetailLoader2's pipeline, fetching each id's device info. A null
 * result flows on, and ActiveRecordFilter2 then drops it.
 */
package app.core;

class LinkLookupMapper implements Func1 {

    final DetailLoader2 task;

    LinkLookupMapper(DetailLoader2 loader) {
        this.task = loader;
    }


    @Override
    public Object call(Object value) {
        return loadRecord((Long) value);
    }

    public DeviceInfo3 loadRecord(Long linkId) {
        return task.task.service.itemDao.findContainer(linkId.longValue());
    }
}
