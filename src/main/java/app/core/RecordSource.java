/*
 * Looks up records by id, either as RecordBuilder streams or as a single VehicleStatus, and
 * resolves ids.
 */
package app.core;

public interface RecordSource {

    Observable<RecordBuilder> queryRecords(long id, boolean forceRefresh, Object... includes);
    Single<VehicleStatus> observeRecord(long itemId);
    PackageService newSearchBuilder();
    long resolveId(Long id);
}
