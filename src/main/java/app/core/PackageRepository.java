/*
 * Reads and writes package, package-status and package-status-photo rows through greenDAO DAOs
 * taken from one session, and converts the entities to domain objects with EntityMapper or to
 * Observables with QueryMappers. Most parameterised lookups share one pattern: a query field stays
 * null until its method first runs, is then built once with placeholder values, and on every call
 * a forCurrentThread copy gets the arguments bound by index in the order the conditions were
 * added. Lookups that need subqueries on ORDER_STATUS or PACKAGE_STATUS instead build a raw WHERE
 * string and a parameter list in matching order. Photo deletion checks countPhotosByPath before it
 * touches the file on disk.
 */
package app.core;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kam.android.lima.daos.OrderStatusDao;
import kam.android.lima.daos.PackageStatusDao;
import kam.android.lima.daos.PackageStatusPhotoDao;
import kam.android.lima.daos.PackagesDao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.CountQuery;

public class PackageRepository implements DataStore2.LoadCounter {

    private final SchemaSession database;

    private static final Logger log = LoggerFactory.getLogger(PackageRepository.class);
    // Prepared queries are built lazily once; parameters are bound on a per-thread copy for each call.
    private Query<PackageStatus> statusesByIdQuery;

    public PackageRepository() {
        // The session is fetched once here, so every DAO call in this repository works on the same
        // session.
        this.database = DaoManager.INSTANCE.getDaoSession();
    }

    @Override
    public Passenger loadPackage(long id) {
        return EntityMapper.toPassenger(database.getPackagesDao().load(Long.valueOf(id)));
    }

    @Override
    public Observable<Passenger> observePackagesByBarcode(String packageCode, int... types) {
        // Built fresh on every call and not cached, since the number of IN values depends on how
        // many types are passed. The barcode is given as the condition's value at build time.
        QueryBuilder builder = database.getPackagesDao().queryBuilder();
        builder.where(new WhereCondition.PropertyCondition(PackagesDao.Properties.barcode, "=?", packageCode),
                new WhereCondition[]{PackagesDao.Properties.type.in(PrimitiveListUtils.toIntList(types).toArray())});
        Query query = builder.build();
        return QueryMappers.queryPassengers(query.forCurrentThread());
    }

    @Override
    public Observable<Passenger> observePackagesByOrder(long orderStatusId) {
        // Built once with a null placeholder for orderId; index 0 is bound on every call below.
        if (packagesByIdQuery == null) {
            QueryBuilder builder = database.getPackagesDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(PackagesDao.Properties.orderId, "=?", (Serializable) null),
                    new WhereCondition[0]);
            packagesByIdQuery = builder.build();
        }

        Query<Account> query = packagesByIdQuery.forCurrentThread();
        query.setParameter(0, Long.valueOf(orderStatusId));
        return QueryMappers.queryPassengers(query);
    }

    @Override
    public Subscription3 findStatusByPackageId(long orderStatusId) {
        // greenDAO's unique() returns null when no status row has this packageId and throws if
        // more than one does.
        if (packageStatusByIdQuery == null) {
            QueryBuilder builder = database.getPackageStatusDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(PackageStatusDao.Properties.packageId, "=?", (Serializable) null),
                    new WhereCondition[0]);
            packageStatusByIdQuery = builder.build();
        }

        Query<PackageStatus> query = packageStatusByIdQuery.forCurrentThread();
        query.setParameter(0, Long.valueOf(orderStatusId));
        return EntityMapper.toSubscription(query.unique());
    }

    @Override
    public Passenger insertPackage(Passenger record) {
        // insert returns the new row id; it is written back into the same record object, which is
        // then returned.
        long id = database.getPackagesDao().insert(EntityMapper.toAccount(record));
        record.setId(id);
        return record;
    }

    @Override
    public Subscription3 insertPackageStatus(Subscription3 record) {
        // insertOrReplace overwrites an existing row with the same key instead of failing, and the
        // resulting row id is written back into the record.
        long id = database.getPackageStatusDao().insertOrReplace(EntityMapper.toPackageStatus(record));
        record.setId(id);
        return record;
    }

    @Override
    public Invoice insertPhoto(Invoice record) {
        // The new photo row id is stored through setInvoiceId on the caller's record.
        long id = database.getPackageStatusPhotoDao().insert(EntityMapper.toSession2(record));
        record.setInvoiceId(id);
        return record;
    }

    @Override
    public Passenger findActivePackageByBarcode(String packageName, int... types) {

        // Parameters must follow the placeholder order in buildPackageOrderFilter: the barcode
        // first, then one entry per type. For example, ("ABC", 3, 5) gives ["ABC", 3, 5], which
        // fills barcode=? and then the two type placeholders.
        List<Object> params = new ArrayList();
        params.add(packageName);
        for (int type : types) {
            params.add(type);
        }
        Query query = database.getPackagesDao()
                .queryRawCreateListArgs(buildPackageOrderFilter(types), params);

        List<Account> packages = query.forCurrentThread().list();
        // Only the first row is used. The raw query has no ORDER BY, so when several packages
        // match, the database decides which one comes first. If nothing matches, the method
        // returns null.
        if (packages != null && packages.size() > 0) {
            return EntityMapper.toPassenger(packages.get(0));
        }

        return null;
    }

    @Override
    public List<Passenger> findPackagesCreatedByMobile(int... types) {
        // The filter from buildPackageStatusFilter has no barcode placeholder, so the list holds
        // only the types.
        List<Object> params = new ArrayList<>();
        for (int type : types) {
            params.add(type);
        }

        Query query = database.getPackagesDao()
                .queryRawCreateListArgs(buildPackageStatusFilter(types), params);

        List<Account> packages = query.forCurrentThread().list();
        // Every matching row is converted; when nothing matches, the result is an empty list, not
        // null.
        List<Passenger> results = new ArrayList<>();
        for (Account packageRecord : packages) {
            results.add(EntityMapper.toPassenger(packageRecord));
        }

        return results;
    }

    @Override
    public Passenger findLatestPackageByBarcode(String barcode, int... types) {
        // Same order as in findActivePackageByBarcode: the barcode, then the types. The subquery
        // fixes the barcode and groups by it, so it yields at most one MAX id, and unique() sees
        // at most one row.
        List<Object> params = new ArrayList();
        params.add(barcode);
        for (int type : types) {
            params.add(type);
        }
        Query query = database.getPackagesDao()
                .queryRawCreateListArgs(buildMaxPackageFilter(types), params);

        return EntityMapper.toPassenger((Account) query.forCurrentThread().unique());
    }

    @Override
    public long countStatusesByStatus(String status) {
        // Counts status rows with this status across all orders; the cached count query has a
        // single placeholder at index 0.
        if (statusCountByCodeQuery == null) {
            QueryBuilder builder = database.getPackageStatusDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(PackageStatusDao.Properties.status, "=?", (Serializable) null),
                    new WhereCondition[0]);
            statusCountByCodeQuery = builder.buildCount();
        }
        CountQuery<PackageStatus> query = statusCountByCodeQuery.forCurrentThread();
        query.setParameter(0, status);
        return query.count();
    }

    @Override
    public long countStatuses(long orderStatusId, String status) {
        // Two placeholders, bound in the order the conditions were added: index 0 is orderStatusId
        // and index 1 is status.
        if (statusCountByIdAndCodeQuery == null) {
            QueryBuilder builder = database.getPackageStatusDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(PackageStatusDao.Properties.orderStatusId, "=?", (Serializable) null),
                    new WhereCondition[]{new WhereCondition.PropertyCondition(PackageStatusDao.Properties.status, "=?", (Serializable) null)});
            statusCountByIdAndCodeQuery = builder.buildCount();
        }
        CountQuery<PackageStatus> query = statusCountByIdAndCodeQuery.forCurrentThread();
        query.setParameter(0, Long.valueOf(orderStatusId));
        query.setParameter(1, status);
        return query.count();
    }

    @Override
    public long countScannedStatuses(long orderStatusId) {
        // This count query is built with the first call's values already filled in. Both indexes
        // are re-bound on every call below, so later calls do not reuse the first orderStatusId;
        // scanned stays at 1.
        if (statusCountByIdAndNumberQuery == null) {
            QueryBuilder builder = database.getPackageStatusDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(PackageStatusDao.Properties.orderStatusId, "=?", Long.valueOf(orderStatusId)),
                    new WhereCondition[]{new WhereCondition.PropertyCondition(PackageStatusDao.Properties.scanned, "=?", Integer.valueOf(1))});
            statusCountByIdAndNumberQuery = builder.buildCount();
        }
        CountQuery<PackageStatus> query = statusCountByIdAndNumberQuery.forCurrentThread();
        query.setParameter(0, Long.valueOf(orderStatusId));
        query.setParameter(1, Integer.valueOf(1));
        return query.count();
    }

    @Override
    public Observable<Invoice> observePhotos(long packageStatusId) {
        // Lists the photo rows of one package status; QueryMappers reads them as soon as it is
        // called.
        if (photosByPackageQuery == null) {
            QueryBuilder builder = database.getPackageStatusPhotoDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(PackageStatusPhotoDao.Properties.packageStatusId, "=?", (Serializable) null),
                    new WhereCondition[0]);
            photosByPackageQuery = builder.build();
        }
        Query<Session2> query = photosByPackageQuery.forCurrentThread();
        query.setParameter(0, Long.valueOf(packageStatusId));
        return QueryMappers.queryInvoices(query);
    }

    @Override
    public int countPhotos(long packageStatusId) {
        // The long count from the count query is narrowed to int on return.
        if (photoCountQuery == null) {
            QueryBuilder builder = database.getPackageStatusPhotoDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(PackageStatusPhotoDao.Properties.packageStatusId, "=?", (Serializable) null),
                    new WhereCondition[0]);
            photoCountQuery = builder.buildCount();
        }

        CountQuery<Session2> query = photoCountQuery.forCurrentThread();
        query.setParameter(0, Long.valueOf(packageStatusId));
        return (int)query.count();
    }

    @Override
    public void deletePhoto(Invoice record) {
        // The memo holds the file path; it is also what new File gets below. The count covers
        // every photo row whose filename equals that path, including this record's own row if it
        // is stored.
        final int count = this.countPhotosByPath(record.getMemo());
        // Another row shares the file, so the file is kept and only this record's row is removed.
        // A record without an id removes nothing.
        if (count > 1) {
            log.warn("The file is referenced by more then one object!");
            if (record.getInvoiceId() != null) {
                database.getPackageStatusPhotoDao().deleteByKey(record.getInvoiceId());
            }
        } else {
            // Reached for a count of 0 or 1, meaning no other row points at this file.
            log.debug("Deleting file " + record.getMemo());
            File file = new File(record.getMemo());
            // File.delete reports failure by returning false, without throwing.
            if (file.delete()) {
                log.debug("File {} deleted.", file);
                if (record.getInvoiceId() != null) {
                    database.getPackageStatusPhotoDao().deleteByKey(record.getInvoiceId());
                }
            } else {
                log.warn("Could not delete file " + file);
                // The row is dropped only if the file is already gone; a file that still exists
                // but could not be deleted keeps its row, so that row still refers to the file.
                if (!file.exists() && record.getInvoiceId() != null) {
                    log.warn("File does not exists. Delete reference.");
                    database.getPackageStatusPhotoDao().deleteByKey(record.getInvoiceId());
                }
            }
        }
    }

    @Override
    public void deletePhotos(Collection<Long> allIds) {
        PackageStatusPhotoDao storage = database.getPackageStatusPhotoDao();
        // Each id is deleted with its own deleteByKey call; this method opens no transaction, and
        // an empty collection does nothing.
        for (Long id : allIds) {
            storage.deleteByKey(id);
        }
    }

    /**
     * Cached queries, each null until its own method first builds it. Each field is assigned only
     * by that method.
     */
    private Query<PackageStatus> packageStatusByIdQuery;
    private Query<PackageStatus> packageStatusByIdAndCodeQuery;

    private CountQuery<PackageStatus> statusCountByCodeQuery;

    private CountQuery<PackageStatus> statusCountByIdAndCodeQuery;

    private CountQuery<PackageStatus> statusCountByIdAndNumberQuery;

    private Query<Session2> photosByPackageQuery;

    private CountQuery<Session2> photoCountQuery;

    @Override
    public Observable<Subscription3> observeStatusesByOrderStatus(long orderId) {
        // Selects every status row of an order by orderStatusId; index 0 is bound to orderId on
        // every call.
        if (statusesByIdQuery == null) {
            QueryBuilder builder = database.getPackageStatusDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(PackageStatusDao.Properties.orderStatusId, "=?", (Serializable) null),
                    new WhereCondition[0]);
            statusesByIdQuery = builder.build();
        }
        Query<PackageStatus> query = statusesByIdQuery.forCurrentThread();
        query.setParameter(0, Long.valueOf(orderId));
        return QueryMappers.querySubscriptions(query);
    }

    @Override
    public void cleanupPhotos(long entityId) {
        // runInTx runs the task inside one database transaction on this session; the task gets
        // this repository and the entity id.
        PhotoCleanupTask task = new PhotoCleanupTask(this, entityId);
        database.runInTx(task);
    }

    @Override
    public StatusFlags loadPhotoInfo(long orderId) {
        // A new loader is created on every call; this repository keeps none of its state.
        return new PackagePhotoCountLoader().getPhotoInfo(orderId);
    }

    public int countPhotosByPath(String path) {
        // Matches photo rows by their filename column; deletePhoto uses this count to decide
        // whether a file is shared.
        if (photoCountByPathQuery == null) {
            QueryBuilder builder = database.getPackageStatusPhotoDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(PackageStatusPhotoDao.Properties.filename, "=?", (Serializable) null),
                    new WhereCondition[0]);
            photoCountByPathQuery = builder.buildCount();
        }
        CountQuery<Session2> query = photoCountByPathQuery.forCurrentThread();
        query.setParameter(0, path);
        return (int)query.count();
    }

    private Query<Account> packagesByIdQuery;
    private CountQuery<Account> packageCountByIdQuery;

    @Override
    public long countPackagesByOrder(Long orderStatusId) {
        // The order id is bound as a Long object.
        if (packageCountByIdQuery == null) {
            QueryBuilder builder = database.getPackagesDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(PackagesDao.Properties.orderId, "=?", (Serializable) null),
                    new WhereCondition[0]);
            packageCountByIdQuery = builder.buildCount();
        }

        CountQuery<Account> query = packageCountByIdQuery.forCurrentThread();
        query.setParameter(0, orderStatusId);
        return query.count();
    }

    private Query<Account> packagesByIdAndNameQuery;

    @Override
    public Passenger findPackage(Long orderStatusId, String packageName) {
        // Matches on orderId and barcode; unique() returns null when nothing matches and throws if
        // more than one package matches.
        if (packagesByIdAndNameQuery == null) {
            QueryBuilder builder = database.getPackagesDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(PackagesDao.Properties.orderId, "=?", (Serializable) null),
                    new WhereCondition[]{new WhereCondition.PropertyCondition(PackagesDao.Properties.barcode, "=?", (Serializable) null)});
            packagesByIdAndNameQuery = builder.build();
        }

        Query<Account> query = packagesByIdAndNameQuery.forCurrentThread();
        query.setParameter(0, orderStatusId);
        query.setParameter(1, packageName);
        return EntityMapper.toPassenger(query.unique());
    }

    private CountQuery<Account> packageCountWithNameQuery;

    @Override
    public int countPackagesWithBarcode(Long orderStatusId) {
        if (packageCountWithNameQuery == null) {
            // The IS NOT NULL condition takes no parameter, so only index 0 (orderId) is bound per
            // call. The count therefore covers packages of the order that have a barcode.
            QueryBuilder builder = database.getPackagesDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(PackagesDao.Properties.orderId, "=?", (Serializable) null),
                    new WhereCondition[]{new WhereCondition.PropertyCondition(PackagesDao.Properties.barcode, " IS NOT NULL")});
            packageCountWithNameQuery = builder.buildCount();
        }

        CountQuery<Account> query = packageCountWithNameQuery.forCurrentThread();
        query.setParameter(0, orderStatusId);
        return (int)query.count();
    }

    @Override
    public Subscription3 findStatus(long packageStatusId, String status) {
        // The first argument is matched against the orderStatusId column and the second against
        // the barcode column. limit(1) caps the result at one row, so unique() does not throw when
        // several rows match.
        if (packageStatusByIdAndCodeQuery == null) {
            QueryBuilder builder = database.getPackageStatusDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(PackageStatusDao.Properties.orderStatusId, "=?", (Serializable) null),
                    new WhereCondition[]{new WhereCondition.PropertyCondition(PackageStatusDao.Properties.barcode, "=?", (Serializable) null)});
            builder.limit(1);
            packageStatusByIdAndCodeQuery = builder.build();
        }
        Query<PackageStatus> query = packageStatusByIdAndCodeQuery.forCurrentThread();
        query.setParameter(0, Long.valueOf(packageStatusId));
        query.setParameter(1, status);
        return EntityMapper.toSubscription(query.unique());
    }

    @Override
    public Subscription3 loadPackageStatus(long gateId) {
        // Loads by primary key; a missing key yields null, which is handed to
        // EntityMapper.toSubscription.
        PackageStatus entity = this.database.getPackageStatusDao().load(Long.valueOf(gateId));
        return EntityMapper.toSubscription(entity);
    }

    @Override
    public int countStatusesWithStatus(Long orderStatusId) {
        // Counts rows of the order whose status is neither null nor "0". The "0" is stored at
        // build time as parameter index 1, and only index 0 is re-bound per call.
        if (statusCountWithNonNullQuery == null) {
            QueryBuilder builder = database.getPackageStatusDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(PackageStatusDao.Properties.orderStatusId, "=?", (Serializable) null),
                    new WhereCondition[]{
                            new WhereCondition.PropertyCondition(PackageStatusDao.Properties.status, " IS NOT NULL"),
                            new WhereCondition.PropertyCondition(PackageStatusDao.Properties.status, "<>?", "0")});
            statusCountWithNonNullQuery = builder.buildCount();
        }

        CountQuery<PackageStatus> query = statusCountWithNonNullQuery.forCurrentThread();
        query.setParameter(0, orderStatusId);
        return (int)query.count();
    }

    @Override
    public int countStatusesCreatedByMobile(Long orderStatusId) {
        // Counts rows of the order with createdByMobile true. The TRUE given at build time stays
        // at index 1, and only orderStatusId at index 0 is re-bound.
        if (statusCountFlaggedQuery == null) {
            QueryBuilder builder = database.getPackageStatusDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(PackageStatusDao.Properties.orderStatusId, "=?", (Serializable) null),
                    new WhereCondition[]{new WhereCondition.PropertyCondition(PackageStatusDao.Properties.createdByMobile, "=?", Boolean.TRUE)});
            statusCountFlaggedQuery = builder.buildCount();
        }

        CountQuery<PackageStatus> query = statusCountFlaggedQuery.forCurrentThread();
        query.setParameter(0, orderStatusId);
        return (int)query.count();
    }

    private CountQuery<PackageStatus> statusCountFlaggedQuery;

    private CountQuery<PackageStatus> statusCountWithNonNullQuery;

    private CountQuery<Session2> photoCountByPathQuery;

    /**
     * Produces " WHERE barcode=? AND (orderId IN (SELECT orderId FROM ORDER_STATUS WHERE
     * workingState=1 OR workingState=2))", written here with property names for the column names.
     * The OR sits inside the subquery's parentheses, so it only widens the set of working orders
     * and never loosens the barcode match.
     */
    private String buildPackageOrderFilter(int[] types) {
        StringBuilder builder = new StringBuilder();
        builder
            .append(" WHERE ")
            .append(PackagesDao.Properties.barcode.columnName)
            .append("=?")
            .append(" AND (")
            .append(PackagesDao.Properties.orderId.columnName)
            .append(" IN (SELECT ")
            .append(OrderStatusDao.Properties.orderId.columnName)
            .append(" FROM ")
            .append("ORDER_STATUS")
            .append(" WHERE ")
            .append(OrderStatusDao.Properties.workingState.columnName)
            .append("=1 OR ")
            .append(OrderStatusDao.Properties.workingState.columnName)
            .append("=2")
            .append("))");

        // With no types, no type clause is added and packages of every type match. With n types,
        // placeholders(n) is used so the count matches the n values that follow the barcode in the
        // parameter list.
        if (types.length > 0) {
            builder.append(" AND ");
            builder
                .append(PackagesDao.Properties.type.columnName)
                .append(" IN(")
                .append(SqlPlaceholders.placeholders(types.length))
                .append(")");
        }

        return builder.toString();
    }

    /**
     * Keeps packages that have at least one status row with createdByMobile=1 and whose order is
     * in working state 1 or 2. It has no barcode placeholder, so any parameters are the types
     * only.
     */
    private String buildPackageStatusFilter(int... types) {
        StringBuilder builder = new StringBuilder();
        builder
                .append(" WHERE ")
                .append(PackagesDao.Properties.id.columnName)
                .append(" IN (SELECT ")
                .append(PackageStatusDao.Properties.packageId.columnName)
                .append(" FROM ")
                .append("PACKAGE_STATUS")
                .append(" WHERE ")
                .append(PackageStatusDao.Properties.createdByMobile.columnName)
                .append("=1")
                .append(")")
                .append(" AND ")
                .append(PackagesDao.Properties.orderId.columnName)
                .append(" IN (SELECT ")
                .append(OrderStatusDao.Properties.orderId.columnName)
                .append(" FROM ")
                .append("ORDER_STATUS")
                .append(" WHERE ")
                .append(OrderStatusDao.Properties.workingState.columnName)
                .append("=1 OR ")
                .append(OrderStatusDao.Properties.workingState.columnName)
                .append("=2")
                .append(")");

        // As in buildPackageOrderFilter: the type clause is left out for an empty array, which
        // means no filtering by type.
        if (types.length > 0) {
            builder.append(" AND ");
            builder
                    .append(PackagesDao.Properties.type.columnName)
                    .append(" IN(")
                    .append(SqlPlaceholders.placeholders(types.length))
                    .append(")");
        }

        return builder.toString();
    }

    /**
     * For barcode "X" and one type, this gives " WHERE id IN (SELECT MAX (id) FROM PACKAGES WHERE
     * barcode=? AND type IN(<one placeholder>) GROUP BY barcode)", so it selects the newest id
     * among packages with that barcode.
     */
    private String buildMaxPackageFilter(int... types) {
        StringBuilder builder = new StringBuilder();
        builder
                .append(" WHERE ")
                .append(PackagesDao.Properties.id.columnName)
                .append(" IN (SELECT MAX (")
                .append(PackagesDao.Properties.id.columnName)
                .append(")")
                .append(" FROM ")
                .append("PACKAGES")
                .append(" WHERE ")
                .append(PackagesDao.Properties.barcode.columnName)
                .append("=?");

        if (types.length > 0) {
            builder.append(" AND ");
            builder
                    .append(PackagesDao.Properties.type.columnName)
                    .append(" IN(")
                    .append(SqlPlaceholders.placeholders(types.length))
                    .append(")");
        }

        // The GROUP BY has to follow the optional type clause, and the final parenthesis closes
        // the subquery opened with "IN (SELECT".
        builder
                .append(" GROUP BY ")
                .append(PackagesDao.Properties.barcode.columnName)
                .append(")");

        return builder.toString();
    }
}
