/*
 * Serves the container part of DataStore2.TaskStore from the greenDAO session held by DaoManager,
 * with EntityMapper converting between entities and model objects. Three lookups build their Query
 * once, keep it in a field and take a forCurrentThread copy on each call, so per-call parameters
 * are set on that copy. countByType and observeByCodeAndTypes build a new query on every call.
 * Feature lookups are handed to a new ContainerFeatureQuery, and deletion runs a
 * DeleteContainerTask inside a session transaction.
 */
package app.core;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import kam.android.lima.daos.ContainerDao;
import app.core.Observable;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.Query;

public class ContainerRepository implements DataStore2.TaskStore {

    /**
     * Each of these stays null until its method is first called and is reused afterwards.
     */
    private Query<ReportFile> byTypeStatement;
    private Query<ReportFile> byCodeAndTypeStatement;
    private Query<ReportFile> activeByCodeAndTypeStatement;

    @Override
    public Observable<DeviceInfo3> observeContainersByType(int type) {
        if (byTypeStatement == null) {
            QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getContainerDao().queryBuilder();
            // first condition plus further conditions of the where clause
            builder.where(new WhereCondition.PropertyCondition(ContainerDao.Properties.type, "=?", (Serializable) null), new WhereCondition[0]);
            byTypeStatement = builder.build();
        }
        // copy of the prepared query for the calling thread
        Query<ReportFile> query = byTypeStatement.forCurrentThread();
        query.setParameter(0, Integer.valueOf(type));
        return QueryMappers.queryDeviceInfos(query);
    }

    @Override
    public DeviceInfo3 findContainer(long containerId) {
        return EntityMapper.toDeviceInfo(DaoManager.INSTANCE.getDaoSession().getContainerDao().load(containerId));
    }

    @Override
    public DeviceInfo3 saveContainer(DeviceInfo3 container) {
        // The row id returned by insertOrReplace is written into the model through setUpdatedAt,
        // and that call's result is returned.
        long id = DaoManager.INSTANCE.getDaoSession().getContainerDao().insertOrReplace(EntityMapper.toReportFile(container));
        return container.setUpdatedAt(id);
    }

    @Override
    public Journey findLocation(long locationId) {
        return EntityMapper.toJourney(DaoManager.INSTANCE.getDaoSession().getContainerStatusDao().load(locationId));
    }

    @Override
    public Journey saveLocation(Journey location) {
        final long id = DaoManager.INSTANCE.getDaoSession().getContainerStatusDao().
                insertOrReplace(EntityMapper.toRecord(location));
        // Same pattern as saveContainer: the returned row id is passed to setDepartureTime and its
        // result is returned.
        return location.setDepartureTime(id);
    }

    @Override
    public DeviceInfo3 findActiveByCodeAndType(String code, int type) {
        if (activeByCodeAndTypeStatement == null) {
            QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getContainerDao().queryBuilder();
            // The type given here is only the first caller's value; parameter 1 is overwritten on
            // every call, so the cached query serves any type. The exclusion of changeIndicator 5
            // is fixed in the query.
            builder.where(new WhereCondition.PropertyCondition(ContainerDao.Properties.cadisId, "=?", (Serializable) null),
                    new WhereCondition[]{new WhereCondition.PropertyCondition(ContainerDao.Properties.type, "=?", type),
                            new WhereCondition.PropertyCondition(ContainerDao.Properties.changeIndicator, "<>?", 5)});
            activeByCodeAndTypeStatement = builder.build();
        }
        Query<ReportFile> query = activeByCodeAndTypeStatement.forCurrentThread();
        query.setParameter(0, code);
        query.setParameter(1, Integer.valueOf(type));
        // In greenDAO, unique() yields null when no row matches and throws when more than one row
        // does.
        return EntityMapper.toDeviceInfo(query.unique());
    }

    @Override
    public void deleteContainer(long containerId) {
        // runInTx makes the cascade delete commit or roll back as a single transaction.
        DaoManager.INSTANCE.getDaoSession().runInTx(new DeleteContainerTask(this, containerId));
    }

    @Override
    public long countByType(int containerType, Object... changeIndicators) {
        QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getContainerDao().queryBuilder();
        // The query is rebuilt on each call because the number of values in the IN list can change
        // from call to call.
        builder.where(new WhereCondition.PropertyCondition(ContainerDao.Properties.type, "=?", containerType),
                new WhereCondition[]{ContainerDao.Properties.changeIndicator.in(changeIndicators)});
        return builder.buildCount().count();
    }

    @Override
    public Map<Long, List<LabelEntry>> loadFeatures(Object... value) {
        return new ContainerFeatureQuery().groupFeaturesByContainer(value);
    }

    @Override
    public List<LabelEntry> loadFeaturesForContainer(long containerId, Object... value) {
        return new ContainerFeatureQuery().queryContainers(containerId, value);
    }

    @Override
    public Observable<DeviceInfo3> observeByCodeAndTypes(String cadisId, int... types) {
        final QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getContainerDao().queryBuilder();
        // The code is matched against the externalId column here, unlike the cadisId lookups. The
        // int array is turned into a list and then an array to suit in().
        builder.where(new WhereCondition.PropertyCondition(ContainerDao.Properties.externalId, "=?", cadisId),
                new WhereCondition[]{ContainerDao.Properties.type.in(PrimitiveListUtils.toIntList(types).toArray()),
                        new WhereCondition.PropertyCondition(ContainerDao.Properties.changeIndicator, "<>?",
                                5)});
        final Query query2 = builder.build();
        return QueryMappers.queryDeviceInfos(query2.forCurrentThread());
    }

    @Override
    public DeviceInfo3 findByCodeAndType(String cadisId, int type) {
        if (byCodeAndTypeStatement == null) {
            QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getContainerDao().queryBuilder();
            // Unlike findActiveByCodeAndType, this lookup does not exclude changeIndicator 5, so
            // it can also return such rows.
            builder.where(new WhereCondition.PropertyCondition(ContainerDao.Properties.cadisId, "=?", (Serializable) null),
                    new WhereCondition[]{new WhereCondition.PropertyCondition(ContainerDao.Properties.type, "=?", type)}
            );
            byCodeAndTypeStatement = builder.build();
        }
        Query<ReportFile> query = byCodeAndTypeStatement.forCurrentThread();
        query.setParameter(0, cadisId);
        query.setParameter(1, Integer.valueOf(type));
        return EntityMapper.toDeviceInfo(query.unique());
    }
}
