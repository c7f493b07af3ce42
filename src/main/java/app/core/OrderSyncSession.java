/*
 * Runs one order synchronisation with the server. startSync builds an observable from
 * OrderSyncRequest(this), routes its errors through SyncErrorMapper, fails it through
 * SyncTimeoutTask after 60 seconds, and removes the telegram handler on completion.
 * createSyncTelegram writes the request file and remembers its request id. When a response group
 * with that id reaches onMessage, every local order table is wiped and each child telegram goes to
 * the first registered MessageHandler, while the end marker completes the subscriber. The
 * requestId, connection and subscriber fields are shared with the request, finish and timeout
 * objects; subscriber must be set before a matching response arrives.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import rx.Scheduler;

public class OrderSyncSession implements TelegramReceiver.MessageCallback {

    static   final Logger logger = LoggerFactory.getLogger(OrderSyncSession.class.getSimpleName());
    private final Context              context;
    /**
     * Id of the request currently awaited; responses carrying any other id are ignored.
     */
    String      requestId;
    StatusCode  connection;
    /**
     * Receives a single null item and then completion when the end marker is dispatched.
     */
    Subscriber<? super Void> subscriber;
    /**
     * Passed to each OrderSyncer created for a dispatched telegram.
     */
    private boolean fullSync;

    public OrderSyncSession(Context context) {
        this.context = context;
    }

    public Observable<Void> startSync(boolean fullSync) {
        this.fullSync = fullSync;
        // The sync fails with a timeout error if no response arrives within 60 seconds
        //@formatter:off
        Observable<StatusCode> requestObservable = Observable.create(new OrderSyncRequest(this));
        SyncErrorMapper errorMapper = new SyncErrorMapper(this);
        // Request errors pass through SyncErrorMapper before the timeout operator sees the stream.
        OperatorOnErrorResumeNextViaFunction errorOperator = new OperatorOnErrorResumeNextViaFunction<>(new ErrorReturnFunction<>(errorMapper));
        Observable<Void> responseObservable = Observable.create(new OnSubscribeLift<>(requestObservable.onSubscribe, errorOperator));
        TimeUnit unit = TimeUnit.SECONDS;
        SyncTimeoutTask timeoutTask = new SyncTimeoutTask(this);
        // On timeout the stream switches to SyncTimeoutTask, which removes the handler and throws
        // error 2010.
        Observable<Void> timeoutObservable = Observable.create(new OnSubscribeFromCallable<>(timeoutTask));
        Scheduler scheduler = Schedulers.newThread();
        OperatorTimeout<Void> timeoutOperator = new OperatorTimeout<>(60L, unit, timeoutObservable, scheduler);
        Observable<Void> syncObservable = Observable.create(new OnSubscribeLift<>(responseObservable.onSubscribe, timeoutOperator));
        // The finish action removes the handler on normal completion too, so it is removed on both
        // completion and timeout.
        return syncObservable.doOnCompleted(new SyncFinishAction(this));
        //@formatter:on
    }

    /**
     * Synchronized so responses to this session are processed one at a time.
     */
    @Override public synchronized void onMessage(ParsedNode node) {

        // The node must be a group whose first element is a line with the request id in field 1;
        // any other shape throws ClassCastException before the id check.
        ParsedGroup group = (ParsedGroup) node;
        ParsedLine requester = (ParsedLine) group.getElement(0);
        String requestId = requester.getField(1);
        if (requestId.equals(this.requestId)) {
            try {
                logger.info("Response for order synchronisation received, clean repository and process data.");
                // Tables are wiped before any child is imported, so the response replaces the
                // stored data instead of merging with it.
                clearRepositories();
                logger.info(requester.toString());
                // An empty handler list makes get(0) throw inside the try, which surfaces as error
                // 2000.
                MessageHandler handler = PluginRegistry.INSTANCE.getInstances(MessageHandler.class).get(0);
                // Index 0 is the requester line, so children start at 1.
                for (int i = 1; i < group.size(); i++) {
                    ParsedNode child = group.getElement(i);
                    String key = child.getId();
                    // The end marker completes the subscriber, but any children after it are still
                    // dispatched.
                    if (key.equals("/DATENABGLEICH_A")) {
                        logger.info(child.toString());
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } else {
                        logger.debug("Dispatch telegram {} to {}.", key , MessageRouter.class.getSimpleName());
                        RuleDispatcher dispatcher = new RuleDispatcher();
                        OrderProvider hasSignature = new OrderSyncer(fullSync);
                        handler.handle(child, dispatcher, hasSignature, null);
                    }
                }
            } catch (Exception e) {
                logger.error("Error while order synchronisation.", e);
                // Any failure is logged and rethrown as error 2000; tables already cleared stay
                // cleared.
                throw new ErrorCodeException(2000, e);
            }
        } else {
            logger.info("Expired requestId {} received. Expected: {}.", requestId, this.requestId);
        }
    }

    /**
     * Writes "DATENABGLEICH_R|<requestId>|<time>" to a new temp file and wraps its path in a
     * message with header D=TGM and a T id from the generator. Any failure is logged and null is
     * returned.
     */
    final Message3 createSyncTelegram() {

        try {
            File file = TempFiles.createTempFile("DATENABGLEICH_R", "TGM");
            // The new id replaces the awaited one before the file is written, so it stays replaced
            // even if a later step fails.
            requestId = TempFiles.nextRequestId();
            FileOutputStream out = new FileOutputStream(file);
            OutputStreamWriter writer = new OutputStreamWriter(out);
            try {
                String time = DateFormats2.compactDateTimeFormat().format(CadisTime.INSTANCE.now());
                writer.write(TextUtils.join("|", new String[] {
                        "DATENABGLEICH_R", requestId, time }));
                writer.flush();
            } finally {
                // The nested finally closes the stream even when closing the writer throws.
                try {
                    writer.close();
                } finally {
                    out.close();
                }
            }
            Message3 orderSyncMessage = new EncodedMessage();
            orderSyncMessage.setBody(file.getPath());
            orderSyncMessage.getHeaders().put("D", "TGM");
            orderSyncMessage.getHeaders().put("T",
                    IdGeneratorProvider.getIdGenerator().nextId("DATENABGLEICH_R"));
            return orderSyncMessage;
        } catch (Exception e) {
            logger.error("Failed to create order synchronisation telegram!", e);
            return null;
        }
    }

    /**
     * Deletes every row of each order-related table, then posts a RetryPolicy event, cancels four
     * notifications by id and resets the user-scheduled flag.
     */
    private void clearRepositories() {

        SchemaSession session = DaoManager.INSTANCE.getDaoSession();
        session.getOrderDao().deleteAll();
        session.getPositionDao().deleteAll();
        session.getStopStatusDao().deleteAll();
        session.getAttributeDao().deleteAll();
        session.getOrderFeatureDao().deleteAll();
        session.getUserScheduleDao().deleteAll();
        session.getOrderAddressDao().deleteAll();
        session.getGeoCoordinateDao().deleteAll();
        session.getPackagesDao().deleteAll();
        session.getPackageStatusDao().deleteAll();
        session.getOrderStatusDao().deleteAll();
        session.getOrderStatusPhotoDao().deleteAll();
        session.getStopStatusPhotoDao().deleteAll();
        session.getPackageStatusPhotoDao().deleteAll();
        session.getSignerDao().deleteAll();
        session.getValueAddedServiceDao().deleteAll();
        session.getGefahrgutDao().deleteAll();
        session.getContainerDao().deleteAll();
        session.getStopDao().deleteAll();
        session.getLoadingEquipmentStatusDeviationDao().deleteAll();
        session.getTextMessageDao().deleteAll();
        session.getHintDao().deleteAll();
        session.getLoadingEquipmentDao().deleteAll();
        session.getLoadingEquipmentStatusDao().deleteAll();
        session.getTimeCriticalStopDao().deleteAll();

        EventBus.getDefault().post(new RetryPolicy());
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(2401);
        notificationManager.cancel(2501);
        notificationManager.cancel(2502);
        notificationManager.cancel(2301);
        DataCapturePrefs.setScheduledByUser(false);
    }
}
