/*
 * Gathers the remote operations the app calls into five client interfaces: sync, export, text
 * sending, service and update checks. Each is reached through one accessor of ApiClient. The extra
 * default methods are second names that some callers use, and they only forward to the base
 * method, so an implementation supplies just the abstract ones.
 */
package app.core;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import app.core.Observable;

public interface ApiClient {

    SyncClient syncClient();

    /** SessionUtils' name for syncClient. */
    default SyncClient getRegistry() {
        return syncClient();
    }

    ExportClient exportClient();

    /** OrderLoadTask's name for exportClient. */
    default ExportClient getErrorSink() {
        return exportClient();
    }

    SenderClient senderClient();

    ServiceClient serviceClient();

    UpdateClient updateClient();

    interface SyncClient {

        Observable<Serializable> pair(PairingRequest request);

        Observable<AuthResponse> login(LoginConfig config);

        void sync(SyncRequest request);

        /** SessionUtils' name for sync. */
        default void register(SyncRequest request) {
            sync(request);
        }

    }

    interface ExportClient {

        void exportStatuses(List<MediaItem> items);

        void exportStatus(MediaItem item);

        void exportTourSequence(List<IdHolder> ids);

        void exportStatusWithReason(MediaItem item, String cause, String detail);

        void exportLoadingEquipmentBalance(List<SyncCursor> itemsCursors, String trialEndDate, String licenseKeyShortened, String status, boolean trialAvailable);

        void exportTrip(TripIndex items);

        /** OrderLoadTask's name for exportStatuses: the status of each changed order goes out. */
        default void publish(List<MediaItem> items) {
            exportStatuses(items);
        }
    }

    interface SenderClient {

        void sendTxt(CommandRequest agentCommand);

        /**
         * Batch form of sendTxt, taking a whole list of commands in one call.
         */
        void sendTxtSts(List<CommandRequest> commands);
    }

    interface ServiceClient {

        Sender createSender();

        ResultListener createResultListener();
    }

    interface Sender {

        void sendStops(List<DeviceInfo3> items);
    }

    /**
     * Inside ApiClient this name means this nested type, not the app.core ResultListener with
     * onResult(int, Bundle) that the dashboard callbacks implement. Both of its methods may throw
     * IOException.
     */
    interface ResultListener {

        void onItem(MediaItem item, Passenger passenger, Subscription3 fields) throws IOException;

        void onResult(Reservation reservation, List<Subscription3> items) throws IOException;

    }

    interface UpdateClient {

        /**
         * MessageLoader calls this with the distro taken from its query and with the version and
         * destination read from the stored settings.
         */
        Observable<UpdateResult> checkForUpdate(String node, String distro, String version, String destination, String locale);

    }
}
