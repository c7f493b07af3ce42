/*
 * Answers two questions about an order from the local database through DaoManager's session: how
 * many photos are stored for it, and whether any loading equipment status exists. Each answer
 * comes from COUNT queries that match the rows' order status id column against the order's id, so
 * no rows are loaded.
 */
package app.core;

import kam.android.lima.daos.LoadingEquipmentStatusDao;
import kam.android.lima.daos.OrderStatusPhotoDao;
import kam.android.lima.daos.PackageStatusPhotoDao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

public class PhotoStatusChecker {

    private static final Logger logger = LoggerFactory.getLogger(PhotoStatusChecker.class);

    /**
     * Adds two separate counts, order status photos and package status photos; for example, 2 and
     * 3 give 5. The order's number is read only for the log line.
     */
    public static long countImages(final Reservation order){
        logger.trace("Check images present.");
        SchemaSession session = DaoManager.INSTANCE.getDaoSession();
        QueryBuilder orderPhotoQuery = session.getOrderStatusPhotoDao().queryBuilder();
        Property orderPhotoProperty = OrderStatusPhotoDao.Properties.orderStatusId;
        Long orderPhotoOrderId = order.getId();
        // restrict the query to rows whose property equals the order id
        WhereCondition.PropertyCondition orderPhotoCondition =
                new WhereCondition.PropertyCondition(orderPhotoProperty, "=?", orderPhotoOrderId);
        // No further conditions; the empty array fills the second argument of where.
        WhereCondition[] moreOrderPhotoConditions = new WhereCondition[0];
        orderPhotoQuery.where(orderPhotoCondition, moreOrderPhotoConditions);
        // buildCount() makes a count query and count() runs it at once, returning the row total as
        // a long.
        long orderPhotoCount = orderPhotoQuery.buildCount().count();
        QueryBuilder packagePhotoQuery = session.getPackageStatusPhotoDao().queryBuilder();
        Property packagePhotoProperty = PackageStatusPhotoDao.Properties.orderStatusId;
        Long packagePhotoOrderId = order.getId();
        WhereCondition.PropertyCondition packagePhotoCondition =
                new WhereCondition.PropertyCondition(packagePhotoProperty, "=?", packagePhotoOrderId);
        WhereCondition[] morePackagePhotoConditions = new WhereCondition[0];
        // Same condition as above, but on the package photo table's own property.
        packagePhotoQuery.where(packagePhotoCondition, morePackagePhotoConditions);
        long packagePhotoCount = packagePhotoQuery.buildCount().count();
        logger.debug("Number of images {} to export for Order {}/{}.",
                orderPhotoCount + packagePhotoCount,
                order.getId(),
                order.getNumber());
        return orderPhotoCount + packagePhotoCount;
    }

    /**
     * True as soon as one loading equipment status row carries this order's id. Unlike
     * countImages, it logs at info level.
     */
    public static boolean hasLoadingEquipmentStatus(final Reservation order){
        logger.info("Check loading equipment status present.");
        QueryBuilder query = DaoManager.INSTANCE.getDaoSession()
                .getLoadingEquipmentStatusDao().queryBuilder();
        Property property = LoadingEquipmentStatusDao.Properties.OrderStatusId;
        Long orderId = order.getId();
        WhereCondition.PropertyCondition condition = new WhereCondition.PropertyCondition(property, "=?", orderId);
        WhereCondition[] moreConditions = new WhereCondition[0];
        query.where(condition, moreConditions);
        long count = query.buildCount().count();
        logger.info("Number of loading equipment status {}.", count);
        return count != 0;
    }
}
