/*
 * Reads and inserts order addresses through the greenDAO session. The two lookups are built once
 * with null placeholders and cached in fields, and each call binds its values on the copy for the
 * current thread, so one built query serves every order id and type. Inserting writes the
 * generated row key back as the address's timestamp.
 */
package app.core;

import java.io.Serializable;

import kam.android.lima.daos.OrderAddressDao;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.Query;

public class OrderAddressRepository implements DataStore2.SizeRepository {
    private Query<ReportRow> singleAddressQuery;
    private Query<ReportRow> addressesByOrderQuery;

    // Observes the addresses of an order.
    @Override
    public Observable<VehicleProfile> observeAddresses(long orderId) {
        // Built only on the first call; later calls reuse it with a new order id.
        if (addressesByOrderQuery == null) {
            QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getOrderAddressDao().queryBuilder();
            WhereCondition[] none = {};
            builder.where(new WhereCondition.PropertyCondition(
                    OrderAddressDao.Properties.OrderId, "=?", (Serializable) null), none);
            addressesByOrderQuery = builder.build();
        }
        Query<ReportRow> boundQuery = addressesByOrderQuery.forCurrentThread();
        boundQuery.setParameter(0, Long.valueOf(orderId));
        return QueryMappers.observeAddresses(boundQuery);
    }

    @Override
    public VehicleProfile getAddress(long orderId, int addressType) {
        if (singleAddressQuery == null) {
            QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getOrderAddressDao().queryBuilder();
            WhereCondition orderIs = new WhereCondition.PropertyCondition(
                    OrderAddressDao.Properties.OrderId, "=?", (Serializable) null);
            WhereCondition[] others = {new WhereCondition.PropertyCondition(
                    OrderAddressDao.Properties.Type, "=?", (Serializable) null)};
            builder.where(orderIs, others);
            singleAddressQuery = builder.build();
        }
        // Parameters bind in the order of the conditions, with index 0 the order id and index 1
        // the address type; order 42 with type 2 fetches that order's type-2 address.
        Query<ReportRow> boundQuery = singleAddressQuery.forCurrentThread();
        boundQuery.setParameter(0, Long.valueOf(orderId));
        boundQuery.setParameter(1, Integer.valueOf(addressType));
        ReportRow record = boundQuery.unique();
        return EntityMapper.toVehicleProfile(record);
    }

    @Override
    public VehicleProfile insertAddress(VehicleProfile address) {
        // The key returned by insert becomes the address's timestamp.
        long timestamp =
                DaoManager.INSTANCE.getDaoSession().getOrderAddressDao().insert(EntityMapper.toReportRow(address));
        address.setTimestamp(Long.valueOf(timestamp));
        return address;
    }

}
