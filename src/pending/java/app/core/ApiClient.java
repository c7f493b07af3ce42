package app.core;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import app.core.Observable;

/**
 * Groups the client services: sync, storage, command sending, callbacks and search.
 */
public interface ApiClient {

    SyncClient syncClient();

    Store store();

    CommandSink commandSink();

    CallbackProvider callbackProvider();

    Query query();

    interface SyncClient {

        Observable<Serializable> pair(PairingRequest request);

        Observable<AuthResponse> login(LoginConfig config);

        void logout(LogoutRequest request);

    }

    interface Store {

        void saveAllMedia(List<MediaItem> items);

        void saveMedia(MediaItem item);

        void saveIds(List<IdHolder> ids);

        void updateMedia(MediaItem item, String path, String content);

        /**
         * Saves the cursors together with the trial and license fields in a single call.
         */
        void save(List<SyncCursor> itemsCursors, String trialEndDate, String licenseKeyShortened, String status, boolean trialAvailable);

        void saveTrips(TripIndex items);
    }

    interface CommandSink {

        void send(CommandRequest agentCommand);

        void sendAll(List<CommandRequest> commands);
    }

    interface CallbackProvider {

        ItemsCallback itemsCallback();

        DeliveryCallback deliveryCallback();
    }

    interface ItemsCallback {

        void onItems(List<DeviceInfo3> items);
    }

    interface DeliveryCallback {

        /**
         * Both delivery methods can throw IOException, so callers must handle or propagate it.
         */
        void deliver(MediaItem item, Passenger passenger, Subscription3 fields) throws IOException;

        void update(Reservation reservation, List<Subscription3> items) throws IOException;

    }

    interface Query {

        Observable<SearchResult> search(String userTypeCode, String search, String condition, String deliveryType, String arguments);

    }
}
