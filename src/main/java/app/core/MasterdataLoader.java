/*
 * Flow of a load: MasterdataTimeoutTask runs on its own thread and submits a MasterdataRequestTask
 * to the single-thread executor. The task writes a request telegram, registers a response handler
 * and blocks on a latch. onMessage releases the latch once a response with the matching request id
 * arrives. The timeout task waits for the future and hands the result, or INTERNAL_ERROR on
 * timeout or failure, to deliver. The pending future is written by the timeout thread and shared
 * with that task.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Requests depot masterdata for an org unit over the telegram channel and posts the outcome as a
 * sticky MasterdataEvent, as DepotLocationFragment registers for it only in onResume, after its
 * onCreate has started the load. Each load starts a new waiting thread, while requests run one at
 * a time on a single-thread executor.
 */
public class MasterdataLoader {

    /**
     * Shared with MasterdataTimeoutTask, so all masterdata logging goes to one logger.
     */
    static final Logger log =
            LoggerFactory.getLogger(MasterdataLoader.class.getSimpleName());

    /**
     * Replaced on each load; an earlier thread keeps running.
     */
    private Thread worker;

    /**
     * Requests run one at a time. A task queued behind one still waiting for its response uses up
     * its own timeout while it waits in the queue.
     */
    final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Set by the timeout thread on each load, overwriting the previous future.
     */
    Future<MasterdataResult> pending;

    /**
     * Returns at once. The outcome arrives later, only as a sticky MasterdataEvent.
     */
    public void load(final String ouid, final long timeout) {
        worker = new Thread(new MasterdataTimeoutTask(this, ouid, timeout));
        worker.start();
    }

    final void deliver(final MasterdataResult result) {
        // Sticky posting replaces any earlier sticky MasterdataEvent, so a subscriber sees only
        // the latest result.
        EventBus.getDefault().postSticky(new MasterdataEvent().setResult(result));
    }

    /**
     * Maps the numeric status field of a masterdata response to a status. INTERNAL_ERROR is also
     * used locally when building, waiting or parsing fails.
     */
    public enum MasterdataStatus {

        OK(0L),

        INTERNAL_SERVER_ERROR(-1L),

        INTERNAL_ERROR(-2L),

        DEPOT_DOES_NOT_EXIST(1L),

        DEPOT_NOT_GEOCODED(2L);

        private final long code;

        MasterdataStatus(final long c) {
            code = c;
        }

        public final long getCode() {
            return code;
        }

        /**
         * Linear search over all constants. For example, code 2 gives DEPOT_NOT_GEOCODED, while an
         * unlisted code such as 5 gives null.
         */
        public static MasterdataStatus fromCode(final long code) {
            for (MasterdataStatus value : values()) {
                if (code == value.getCode()) {
                    return value;
                }
            }
            return null;
        }
    }

    /**
     * One instance serves exactly one request. onMessage runs on the receiver's callback thread,
     * and execute blocks on the executor thread until onMessage counts the latch down.
     */
    class MasterdataRequestTask implements Callable, TelegramReceiver.MessageCallback {

        private StatusCode responseHandle;

        private MasterdataResult result;

        /**
         * Set while building the request and compared with field 1 of every response, so answers
         * to other or older requests are ignored.
         */
        private String requestId;

        /**
         * Count of one: a single matching response, or an interrupt, ends the wait.
         */
        private final CountDownLatch latch = new CountDownLatch(1);

        private final String orgUnitId;

        @Override
        public Object call() {
            return execute();
        }

        public MasterdataRequestTask(final String orgUnitId) {
            this.orgUnitId = orgUnitId;
        }

        /**
         * Returns INTERNAL_ERROR if the request file cannot be built. Otherwise it returns the
         * result set by onMessage, or INTERNAL_ERROR after an interrupt.
         */
        public MasterdataResult execute() {
            final Message3 request = buildRequest();
            if (request == null) {
                return new MasterdataResult()
                        .setStatus(MasterdataStatus.INTERNAL_ERROR);
            }

            // The handler is registered before the request is saved, so a fast response cannot
            // arrive before anyone listens for it.
            responseHandle = TelegramReceiver.INSTANCE
                    .addHandler(new LiteralParser("DEPOT_STAMMDATEN_A"), this);

            CommunicationManager.INSTANCE.getFileStore().save(request);
            try {
                // There is no timeout here. The wait ends only on a matching response, or when
                // cancel(true) from the timeout task interrupts it.
                latch.await();
            } catch (final InterruptedException ie) {
                log.info("Orgunit masterdata cancelled.");
                result = new MasterdataResult()
                        .setStatus(MasterdataStatus.INTERNAL_ERROR);
            }

            // Removes the handler on the interrupt path as well; on the response path onMessage
            // has already removed it.
            TelegramReceiver.INSTANCE.removeHandler(responseHandle);
            return result;
        }

        /**
         * Writes a single pipe-joined line to a temporary file. For request id 7 and org unit DE01
         * the line is DEPOT_STAMMDATEN_R|7|DE01. The method then wraps the file path in a message
         * with D and T headers. Any exception is logged and turns into null.
         */
        private Message3 buildRequest() {
            final Message3 request;
            try {
                final File tempFile = TempFiles
                        .createTempFile("DEPOT_STAMMDATEN_R", "TGM");
                requestId = TempFiles.nextRequestId();
                final FileOutputStream fos = new FileOutputStream(tempFile);
                final OutputStreamWriter writer = new OutputStreamWriter(fos);

                final String[] lines = new String[]{
                        "DEPOT_STAMMDATEN_R",
                        requestId,
                        orgUnitId
                };

                final String value = TextUtils.join("|", lines);
                log.info("Request created: {}", value);
                writer.write(value);
                writer.flush();
                writer.close();
                fos.close();

                request = new EncodedMessage();
                request.setBody(tempFile.getPath());
                request.getHeaders().put("D", "TGM");
                // The T header takes a fresh id from the shared generator for this message type;
                // this id is separate from requestId.
                request.getHeaders().put("T", IdGeneratorProvider.getIdGenerator().nextId("DEPOT_STAMMDATEN_R"));

            } catch (final Exception ex) {
                log.error("Failed to create orgunit masterdata request telegram!", ex);
                return null;
            }
            return request;
        }

        @Override
        public void onMessage(final ParsedNode message) {
            // Response fields: 1 holds the request id, 2 the status code, and 3 and 4 latitude and
            // longitude.
            final ParsedLine line = (ParsedLine) message;
            log.info(String.format("Response received: %s", line.toString()));

            final String responseId = line.getField(1);
            // A mismatching id leaves the handler registered and the latch closed, so the task
            // keeps waiting for its own response.
            if (!responseId.equals(requestId)) {
                final String warning = String
                        .format("Expired requestid %s received. Expected: %s.", responseId, requestId);
                log.info(warning);
                return;
            }
            TelegramReceiver.INSTANCE.removeHandler(responseHandle);

            // Any parse error becomes INTERNAL_ERROR, and the latch is still released.
            try {
                final String sts = line.getField(2);
                final String lat = line.getField(3);
                final String lng = line.getField(4);
                result = new MasterdataResult()
                        .setStatus(parseStatus(sts))
                        .setLocation(parseLocation(lat, lng));
            } catch (final Exception ex) {
                log.error("Failed to parse result!", ex);
                result = new MasterdataResult()
                        .setStatus(MasterdataStatus.INTERNAL_ERROR);
            }
            latch.countDown();
        }

        private MasterdataStatus parseStatus(final String text) {
            final MasterdataStatus sts = MasterdataStatus
                    .fromCode(Long.valueOf(text));
            return sts != null ? sts : MasterdataStatus.INTERNAL_SERVER_ERROR;
        }

        private GpsPosition parseLocation(final String latitude,
                                          final String longitude) {
            // If either coordinate is empty the location is null, even when the status is OK.
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                final double lat = Gps.parseDms(latitude);
                final double lng = Gps.parseDms(longitude);
                return new GpsPosition(lat, lng);
            }
            return null;
        }
    }
}
