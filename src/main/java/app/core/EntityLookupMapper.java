/*
 * Serves as the flatMap function for StatsComputeTask, turning each page id into the Observable of
 * stops that pageDao.observeStopsByTime returns for it.
 */
package app.core;

class EntityLookupMapper implements Func1 {

    final StatsComputeTask task;

    EntityLookupMapper(StatsComputeTask task) {
        this.task = task;
    }

    @Override
    public Object call(Object value) {
        return loadEntity((Long) value);
    }

    public Observable<Stop> loadEntity(Long pageId) {
        return task.owner.service.pageDao.observeStopsByTime(pageId.longValue());
    }
}
