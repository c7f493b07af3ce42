/*
 * Exports loading equipment for one order. It looks up the order's type-2 address and the order
 * row matching both its number and id, then builds order, address and shipment records from them
 * and the session. Lads2TelegramBuilder writes the telegram, and IO failures are logged and
 * swallowed.
 */
package app.core;

import java.io.IOException;
import java.util.List;

import kam.android.lima.daos.OrderAddressDao;
import kam.android.lima.daos.OrderDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

public class LoadingEquipmentTask extends OrderTelegramBuilder2 {
    @Override
    public void exportLoadingEquipment(Reservation order, TripIndex tour, List<StopTelegram> stops) {
        Lads2TelegramBuilder telegramBuilder = new Lads2TelegramBuilder();
        QueryBuilder addressQuery = DaoManager.INSTANCE.getDaoSession().getOrderAddressDao().queryBuilder();
        Property addressOrderProperty = OrderAddressDao.Properties.OrderId;
        Long addressOrderId = order.getOrderId();
        WhereCondition.PropertyCondition addressOrderCondition = new WhereCondition.PropertyCondition(addressOrderProperty, "=?", addressOrderId);
        WhereCondition[] addressConditions = new WhereCondition[1];
        Property addressTypeProperty = OrderAddressDao.Properties.Type;
        Integer addressType = 2;
        addressConditions[0] = new WhereCondition.PropertyCondition(addressTypeProperty, "=?", addressType);
        // The address must belong to this order id and have type 2; unique() allows at most one
        // such row.
        addressQuery.where(addressOrderCondition, addressConditions);
        // With no matching address, unique() returns null and the address reads below throw before
        // any telegram is written.
        ReportRow orderAddress = (ReportRow) addressQuery.build().unique();
        QueryBuilder orderQuery = DaoManager.INSTANCE.getDaoSession().getOrderDao().queryBuilder();
        Property numberProperty = OrderDao.Properties.cadisId;
        String orderNumber = order.getOrderNumber();
        WhereCondition.PropertyCondition numberCondition = new WhereCondition.PropertyCondition(numberProperty, "=?", orderNumber);
        WhereCondition[] orderConditions = new WhereCondition[1];
        Property idProperty = OrderDao.Properties.id;
        Long orderId = order.getOrderId();
        orderConditions[0] = new WhereCondition.PropertyCondition(idProperty, "=?", orderId);
        // The cadis id column is matched against the order number, and the id column against the
        // order id.
        orderQuery.where(numberCondition, orderConditions);
        // The matched order's title becomes the cadis id in the order info.
        String cadisId = ((Order) orderQuery.build().unique()).getTitle();
        OrderInfo orderInfo = new OrderInfo().setStopNumber(order.getStopNumber()).setOrderNumber(order.getOrderNumber()).setCadisId(cadisId);
        // Maps the address row's fields by position: title to country, code to street, region to
        // zip, status to city, category to district.
        AddressInfo addressInfo = new AddressInfo().setCountry(orderAddress.getTitle()).setStreet(orderAddress.getCode()).setZip(orderAddress.getRegion()).setCity(orderAddress.getStatus()).setDistrict(orderAddress.getCategory());
        // Despite its name, holds the session's driver id, with null replaced by an empty string.
        String serverStatus = SessionManager.Instance.getSessionSnapshot().getDriverId();
        if (serverStatus == null) {
            serverStatus = "";
        }
        ShipmentData shipmentData = new ShipmentData();
        DateTimeValue now = CadisTime.INSTANCE.now();
        // delivered is true only when the order's street field equals "3". The record carries the
        // cadis clock's current instant, action "A" and an empty remark.
        shipmentData = shipmentData.setTimestamp(new DateValue(now.getMillis(), now.chronology)).setServerStatus(serverStatus).setDelivered(order.getStreet().equals("3")).setRemark("").setAction("A").setQuantity(order.getQuantity()).setWeight(order.getWeight()).setVolume(order.getVolume()).setTourNumber(tour.getTourNumber()).setAddress(addressInfo).setOrderInfo(orderInfo);
        try {
            // Only IOException is caught; failures in the lookups above reach the caller.
            telegramBuilder.writeTelegram(shipmentData, tour, stops);
        } catch (IOException e) {
            log.error("Failed to export loading equipment!", e);
        }
    }
}
