/*
 * Asks for a software update by writing a SWUPDATE_R telegram and answering from the matching
 * SWUPDATE_A reply. checkForUpdate only assembles an observable. On subscription,
 * SoftwareUpdateRequest stores the subscriber in observer, builds the telegram (which sets
 * requestId), registers this object for SWUPDATE_A and saves the message. onMessage accepts only a
 * reply carrying the current requestId, unregisters, and emits one UpdateResult. No reply within
 * the timeout yields status -3; errors become status -2. observer, requestId and connection are
 * shared across calls, so only the latest request is answered.
 */
package app.core;

import app.core.TelegramReceiver.MessageCallback;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import rx.Scheduler;

/**
 * Class to check whether a newer application version can be installed.
 */
public class SoftwareUpdateChecker implements ApiClient.UpdateClient,
        MessageCallback {

    final static Logger LOG = LoggerFactory
            .getLogger(SoftwareUpdateChecker.class.getSimpleName());

    /**
     * Reply window for one request; its 45000 milliseconds are passed to the timeout operator.
     */
    private final static Duration TIMEOUT = Duration.standardSeconds(45L);

    Subscriber<? super UpdateResult> observer;

    private String requestId;

    StatusCode connection;

    /**
     * Tries to find updates for a distribution.
     *
     * @param node        The name of the node that should handle the
     *                    requests.
     * @param distro      The name of the stream that should be checked for
     *                    updates.
     * @param version     The version of the stream that should be checked
     *                    for updates.
     * @param destination The destination of the download directory.
     * @param locale      The users' locale.
     * @return An observable emitting the update result.
     */
    @Override
    public Observable<UpdateResult> checkForUpdate(
            String node, String distro, String version, String destination,
            String locale) {
        // Nothing is sent yet; the request telegram goes out only when the returned observable is
        // subscribed.
        Observable request = Observable
                .create(new SoftwareUpdateRequest(
                        this,
                        node, distro, version, destination, locale
                ));
        // Emitted in place of a reply once the timeout elapses.
        ScalarSynchronousObservable fallback = ScalarSynchronousObservable
                .create(new UpdateResult(null, null, false, -3));
        Scheduler scheduler = Schedulers.computation();
        // The timeout runs on the computation scheduler and switches to fallback after TIMEOUT.
        OperatorTimeout timeout = new OperatorTimeout<>
                (TIMEOUT.iMillis, TimeUnit.MILLISECONDS, fallback, scheduler);
        Observable result = Observable
                .create(new OnSubscribeLift(
                        request.onSubscribe, timeout));
        VersionCheckErrorHandler mapper = new VersionCheckErrorHandler(
                this);
        // Wraps the timed request so any error is logged, unregisters the reply handler, and is
        // replaced by timeoutResult.
        OperatorOnErrorResumeNextViaFunction errorHandler = new OperatorOnErrorResumeNextViaFunction<>(new ErrorReturnFunction(mapper));
        return Observable
                .create(new OnSubscribeLift(
                        result.onSubscribe, errorHandler));
    }

    /**
     * Result with status -2, used both for unparsable replies and, through
     * VersionCheckErrorHandler, for errors.
     */
    final UpdateResult timeoutResult() {
        return new UpdateResult(null, null, false, -2);
    }

    @Override
    public void onMessage(
            ParsedNode tgm) {
        final ParsedLine parser = (ParsedLine) tgm;
        LOG.info("Response received {}.", parser);

        String requestId = parser.getField(1);
        // Field 1 carries the request id; a reply for any other id leaves the handler and observer
        // untouched.
        if (requestId.equals(this.requestId)) {
            // Unregisters before parsing, so even an unparsable reply ends the wait.
            TelegramReceiver.INSTANCE
                    .removeHandler(this.connection);
            UpdateResult result;
            try {
                // Field 4 is the reply code; a non-numeric value throws and falls back to
                // timeoutResult.
                int status = mapResultCode(Integer.valueOf(parser.getField(4)));
                String path = null;
                String file = null;
                boolean mandatory = false;
                // File, path and mandatory flag are read only for status 1, which is reply code 0.
                // For example, fields 2 to 5 reading a|b|0|1 give file a, path b, status 1 and
                // mandatory true.
                if (status == 1) {
                    path = parser.getField(3);
                    mandatory = parser.getField(5).equals("1");
                    file = parser.getField(2);
                }
                result = new UpdateResult(file, path, mandatory, status);
            } catch (Exception ex) {
                LOG.error("Failed to parse result.", ex);
                result = timeoutResult();
            }
            // The observer may already be gone after a timeout or an unsubscription; the result is
            // then dropped.
            if (this.observer != null && !this.observer.isUnsubscribed()) {
                this.observer.onNext(result);
                this.observer.onCompleted();
            }
            // Cleared so a repeated reply with the same id cannot emit a second time.
            this.observer = null;
        } else {
            LOG.info("Expired requestid {} received. Expected: {}.", requestId, this
                    .requestId);
        }
    }

    /**
     * Reply code 0 maps to 1, code 1 maps to 0, and anything else maps to -1.
     */
    private int mapResultCode(int code) {
        switch (code) {
            case 0:
                return 1;
            case 1:
                return 0;
            default:
                return -1;
        }
    }

    final Message3 buildRequestTelegram(
            String node, String distro, String version, String destination,
            String locale) {
        try {
            File telegram = TempFiles.createTempFile(
                    "SWUPDATE_R", "TGM");
            FileOutputStream out = new FileOutputStream(telegram);
            OutputStreamWriter writer = new OutputStreamWriter(out);

            // Stored before the telegram is sent so onMessage can match the reply against it.
            requestId = TempFiles.nextRequestId();
            String[] data = {
                    "SWUPDATE_R",
                    requestId,
                    distro,
                    node,
                    version,
                    destination,
                    locale
            };
            // Fields are joined with pipes in this order: type, request id, distro, node, version,
            // destination, locale.
            String telegramData = TextUtils.join("|", data);

            writer.write(telegramData);
            writer.flush();
            writer.close();

            out.close();

            // New message.
            Message3 message = new EncodedMessage();
            message.setBody(telegram.getPath());
            message.getHeaders().put("D", "TGM");
            message.getHeaders().put("T", IdGeneratorProvider.getIdGenerator().nextId(
                    "SWUPDATE_R"));
            message.getHeaders().put("X-CONTEXT",
                    "LOGIN");
            return message;
        } catch (Exception ex) {
            LOG.error("Failed to create softwareupdate request telegram!", ex);
        }
        // Returns null when the temp file cannot be created or written.
        return null;
    }
}
