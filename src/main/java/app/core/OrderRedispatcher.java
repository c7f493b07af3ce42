package app.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kam.android.lima.daos.OrderDao;

/**
 * The redispatch model: the vehicles the redispatch master data request answered (kept in the
 * settings, so the redispatch actions are offered once a request has found any), the orders of the
 * chosen stops or the chosen orders, and the hand-over of orders to another vehicle: the UMDISPO
 * telegram (RedispatchTelegramSender), then the local processing of the handed-over orders
 * (RedispatchProcessor).
 */
public class OrderRedispatcher implements Marker3 {

    static final String PREF_VEHICLES = "redispatch_vehicles";

    private static final String SEPARATOR = "|";

    public static boolean hasVehicles() {
        return !readVehicles().isEmpty();
    }

    /**
     * The order-side counterparts of RedispatchActionProvider's stop checks: the first value must
     * be 0 or 2, the second 0 or 4.
     */
    public static boolean isRedispatchStatus(int orderType) {
        return orderType == 0 || orderType == 2;
    }

    public static boolean isActiveStatus(int statusCode) {
        return statusCode == 0 || statusCode == 4;
    }

    private static List<String> readVehicles() {
        final String stored = Settings3.getString2(PREF_VEHICLES, "");
        if (TextUtils.isEmpty(stored)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(TextUtils.split(stored, "\\" + SEPARATOR)));
    }

    public List<String> getVehicles() {
        return readVehicles();
    }

    /**
     * A null list keeps the stored vehicles; an empty one clears them.
     */
    public void replaceVehicles(Collection<String> vehicles) {
        if (vehicles != null) {
            Settings3.putString2(PREF_VEHICLES, TextUtils.join(SEPARATOR, vehicles));
        }
    }

    /**
     * Item type 1: the ids are stops and all their orders are listed; otherwise the ids are the
     * orders themselves (an id with no order is left out).
     */
    public List<OrderItem> loadOrders(int itemType, long[] ids) {
        final List<OrderItem> orders = new ArrayList<>();
        if (ids == null) {
            return orders;
        }
        final OrderDao dao = DaoManager.INSTANCE.getDaoSession().getOrderDao();
        for (long id : ids) {
            final List<Order> tickets;
            if (itemType == 1) {
                tickets = dao.queryBuilder().where(OrderDao.Properties.stopId.eq(Long.valueOf(id))).list();
            } else {
                final Order ticket = dao.load(Long.valueOf(id));
                tickets = ticket == null ? Collections.<Order>emptyList() : Collections.singletonList(ticket);
            }
            for (Order ticket : tickets) {
                orders.add(new OrderItem().setId(ticket.getTicketId().longValue()).setTitle(ticket.getTitle()));
            }
        }
        return orders;
    }

    public void redispatch(List<OrderItem> orders, String vehicle) {
        final OrderDao dao = DaoManager.INSTANCE.getDaoSession().getOrderDao();
        final List<Order> tickets = new ArrayList<>();
        for (OrderItem order : orders) {
            final Order ticket = dao.load(Long.valueOf(order.getId()));
            if (ticket != null) {
                tickets.add(ticket);
            }
        }
        new RedispatchTelegramSender().sendRedispatchTelegram(tickets, vehicle);
        new RedispatchProcessor().processRedispatch(tickets);
    }
}
