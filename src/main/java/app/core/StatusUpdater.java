/*
 * Applies a tier change to a subscription, persists the result, and then prunes order, stop and
 * container rows left empty. Both public methods follow the same shape: guard checks that return
 * 1, a reset path for one specific tier ("5" or "6"), a set path for other tiers, and then
 * finalizeStatus. The store handles are static and are fetched once when the class loads.
 */
package app.core;

import java.util.Collection;

public class StatusUpdater {

    private static final DataStore2 database;
    private static final DataStore2.TaskStore itemDao;
    private static final DataStore2.ListStore pageDao;
    private static final DataStore2.ChainTable linkDao;
    final static DataStore2.LoadCounter statusDao;
    private static final DataStore2.ItemStore orderDao;

    static {
        database = StoreHolder2.Instance.getStore();
        itemDao = database.getTaskStore();
        pageDao = database.getListStore();
        linkDao = database.getChainTable();
        statusDao = database.getLoadCounter();
        orderDao = database.getItemStore();
    }


    // Returns 1 when the change is rejected, otherwise the result of finalizeStatus.
    public static int applyStatusChange(MediaItem item, Subscription3 status, Collection<Invoice> data, String newTier, String channel) {


        // This branch is entered unless newTier is "3" on an auto-renewing status. newTier must
        // not be null, because equals is called on it.
        if (!newTier.equals("3") || !status.isAutoRenew()) {

            // Tier "5" on a status not at "6": the fields are reset, every invoice observed for
            // the status's end time is re-inserted, and then the status is stored.
            if (newTier.equals("5") && !"6".equals(status.getTier())) {

                status.setTier("0").setChannel("0").setBilling((DateTime) null).setReferenceCode((String) null)
                        .setAutoRenew(false);

                statusDao.observePhotos(status.getEndTime().longValue()).subscribe(new StatusUpdateConsumer());
                statusDao.insertPackageStatus(status);

            } else if (newTier.equals("5") && "6".equals(status.getTier())) {

                // If the status is already at "6", the fields are reset and the stored
                // subscription is deleted by its start time instead of being saved.
                status.setTier("0").setChannel("0").setBilling((DateTime) null).setReferenceCode((String) null)
                        .setAutoRenew(false);
                statusDao.deleteSubscription(status.getStartTime());


            } else if (!"6".equals(status.getTier())) {

                status.setTier(newTier);
                // A null channel is stored as "0". An existing billing value is kept; otherwise
                // billing becomes now.
                status.setChannel(channel == null ? "0" : channel);
                if (status.getBilling() == null) {
                    status.setBilling(CadisTime.INSTANCE.now().toDateTime());
                }
                for (Invoice filter : data) {
                    statusDao.insertPhoto(filter);
                }
                statusDao.insertPackageStatus(status);

            } else {
                // A status at "6" combined with any other tier is rejected.
                return 1;
            }

        } else {
            return 1;
        }


        return finalizeStatus(item);


    }


    // Returns 1 when the change is rejected, otherwise the result of finalizeStatus.
    public static int applyRequestStatus(PageItems pageItems, MediaItem item, Reservation record, Subscription3 status, String newTier, String channel) {


        // Tier "1" is allowed only once pageItems reports complete.
        if (!newTier.equals("1") || pageItems.isComplete()) {

            if (newTier.equals("3") && status.isAutoRenew()) {

                return 1;
            }

            if (newTier.equals("6") && !"6".equals(status.getTier())) {

                status.setTier("0").setChannel("0").setBilling((DateTime) null).setReferenceCode((String) null)
                        .setAutoRenew(false);

                statusDao.observePhotos(status.getEndTime().longValue()).subscribe(new RequestUpdateConsumer());
                statusDao.insertPackageStatus(status);

            } else if (newTier.equals("6") && "6".equals(status.getTier())) {

                status.setTier("0").setChannel("0").setBilling((DateTime) null).setReferenceCode((String) null)
                        .setAutoRenew(false);
                statusDao.deleteSubscription(status.getStartTime());


            } else if (status.getTier() == null || status.getTier().equals("0")) {

                // Only a status with no tier or tier "0" can take a new tier here. Unlike
                // applyStatusChange, no invoices are written.
                status.setTier(newTier);
                status.setChannel(channel == null ? "0" : channel);
                if (status.getBilling() == null) {
                    status.setBilling(CadisTime.INSTANCE.now().toDateTime());
                }

                statusDao.insertPackageStatus(status);

            } else {
                return 1;
            }

        } else {
            return 1;
        }


        return finalizeStatus(item);


    }

    // Deletes parents left without children; returns the last level removed (2, 3 or 4) or 0.
    private static int finalizeStatus(final MediaItem item) {

        // Each level overwrites track, so the deepest emptied level wins. If the order and stop
        // counts are both 0 but the container's stop duration sum is not, the result is 3.
        int track = 0;
        if (statusDao.countPackagesByOrder(item.getRowId()) == 0) {

            track = 2;
            linkDao.deleteOrder(item.getRowId().longValue());
        }

        // The stop and the device info are fetched even when the order row was just deleted, and
        // both lookups must return rows.
        final Stop stop = pageDao.getStop(item.getTimestamp());
        if (orderDao.countDistinctOrders(stop.getId()) == 0) {

            track = 3;
            // This level calls refreshStop on the stop rather than deleting it.
            pageDao.refreshStop(stop.getId().longValue());
        }


        final DeviceInfo3 deviceInfo = itemDao.findContainer(stop.getDeviceInfoId());
        if (orderDao.sumStopDuration(deviceInfo.getUpdatedAt()) == 0) {

            track = 4;
            itemDao.deleteContainer(deviceInfo.getUpdatedAt().longValue());
        }




        return track;

    }


}
