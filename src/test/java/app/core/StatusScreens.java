package app.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

/**
 * For the status screens' tests (order and package status): the training communication their
 * status telegram goes out through, the rows of a stop with one order and one package of it, and
 * the wait for a status list.
 */
final class StatusScreens {

    private StatusScreens() {
    }

    static void startCommunication() throws InterruptedException {
        TrainingCommunication.start();
        for (int i = 0; i < 100 && !CommunicationManager.INSTANCE.isConnected(); i++) {
            Thread.sleep(50);
        }
    }

    static void stopCommunication() throws InterruptedException {
        TrainingCommunication.stop();
    }

    /** A stop, its order and a package of it, each with its status row ("0"): the package's. */
    static Subscription3 packageOfAnOrder() {
        long containerId = new ContainerRepository().saveContainer(new DeviceInfo3().setCount(1)).getUpdatedAt();
        Stop stop = new StopRepository().saveStop(new Stop().setCode("S-1").setTitle("Bakery").setCount(1)
                .setPriority(1).setRetryCount(1).setContainerId(containerId));
        new StopRepository().saveStopStatus(new OptionalRecord().setStopId(stop.getId().longValue())
                .setStatus(Integer.valueOf(1)).setState("0"));
        long orderId = new OrderRepository().saveOrder(new MediaItem().setCode("O-1").setPath("4711")
                .setTrackNo(Integer.valueOf(1)).setRetries(Integer.valueOf(1)).setStops(stop.getId().longValue()))
                .getId().longValue();
        Reservation status = new Reservation().setLocale("4711").setCountry("4711").setPriority(1)
                .setSummary("0").setNotes("0").setStreet("0");
        status.setCreatedAt(orderId);
        new OrderRepository().saveOrderStatus(status);
        long packageId = new PackageRepository().insertPackage(new Passenger().setLoyaltyPoints(orderId)).getId().longValue();
        return new PackageRepository().insertPackageStatus(new Subscription3().setStartTime(packageId)
                .setOwnerId(status.getBookingId()).setKind("0").setStatus("B-1").setTier("0").setQuantity(Integer.valueOf(1)));
    }

    /** The statuses, sub statuses and the sync run on the task executor. */
    static void awaitList(ListView list, String first) throws InterruptedException {
        for (int i = 0; i < 100 && !(list.getCount() > 0
                && first.equals(((StatusOption) list.getAdapter().getItem(0)).getOptionId())); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
