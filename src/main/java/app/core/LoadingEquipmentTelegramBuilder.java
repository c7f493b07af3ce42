/*
 * Adds one stop's loading-equipment rows in a fixed order: ratings, the geo row, the customer rows
 * for the stop's customer in the tour, then the ident row.
 */
package app.core;

import java.util.List;

public class LoadingEquipmentTelegramBuilder extends TelegramBuilder {

    @Override
    public void addStopRows(List<String[]> records, Reservation order, TripIndex tour) {
        addRatingRecords(records, order);
        GeoTelegramUtil.addGeoRow(records, order.getGeoInfo());
        new CustomerTelegramBuilder().addCustomerRows(order, records, tour.findCustomer(order.getStopNumber()));
        addIdentRow(records, order, tour);
    }

    private void addRatingRecords(List<String[]> records, Reservation order) {
        // No rating adds nothing. Otherwise two RATING rows are added, waiting time then
        // friendliness, each with its value cast to int and its comment.
        Rating rating = order.getRating();
        if (rating != null) {
            records.add(new String[]{"RATING", "WaitingTime", Integer.toString((int) rating.getWaitingTime()), rating.getWaitingTimeComment()});
            records.add(new String[]{"RATING", "Friendliness", Integer.toString((int) rating.getFriendliness()), rating.getFriendlinessComment()});
        }
    }
}
