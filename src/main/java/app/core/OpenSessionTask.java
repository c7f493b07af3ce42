/*
 * Sends an open-session request telegram and waits for the matching answer. start hands this task
 * to a worker thread that runs OpenSessionTimeoutTask, and postResult publishes the outcome as a
 * sticky SessionResultEvent for the UI to read. TelegramRequestTask writes a pipe-separated
 * request file, queues it through the communication file store, and blocks on a latch. The latch
 * opens when an OPEN_SESSION_A reply carries the same request id. Protocol codes become the result
 * codes that the fragment's switch handles, with -2 for local failures.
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

public class OpenSessionTask {

    final static Logger LOGGER = LoggerFactory.getLogger(OpenSessionTask.class.getSimpleName());
    final ExecutorService executor;
    Future<Integer> pendingResult;

    private Thread worker;

    public OpenSessionTask() {
        executor = Executors.newSingleThreadExecutor();
    }

    public void start(String loginName, String password, long timeoutMillis) {
        // A new thread is created on each call, and the worker field keeps only the most recent
        // one.
        worker = new Thread(new OpenSessionTimeoutTask(this, loginName, password, timeoutMillis));
        worker.start();
    }

    final void postResult(int value) {
        // Posting sticky keeps the event until a subscriber removes it, so a fragment that
        // registers later still receives the result.
        EventBus.getDefault().postSticky(new SessionResultEvent().setResult(value));
    }

    class TelegramRequestTask implements Callable<Integer>, TelegramReceiver.MessageCallback {

        /**
         * A count of one means the first matching reply releases the waiting call; the countDown
         * in onMessage also makes result visible to the thread returning from await.
         */
        private final CountDownLatch latch = new CountDownLatch(1);
        private final String loginName;
        private final String password;
        private StatusCode subscription;

        private int result;
        private String requestId;

        public TelegramRequestTask(String loginName, String password) {
            this.loginName = loginName;
            this.password = password;
        }

        @Override
        public Integer call() {
            return sendRequest();
        }

        public Integer sendRequest() {
            Message3 message = createRequest();
            // When the telegram can't be built, no handler is registered and the caller gets -2 at
            // once.
            if (message == null)
                return -2;

            // The reply handler is added before the request is saved, so an answer that comes back
            // at once can't be missed.
            subscription = TelegramReceiver.INSTANCE.addHandler(new LiteralParser("OPEN_SESSION_A"), this);

            CommunicationManager.INSTANCE.getFileStore().save(message);

            try {
                // The wait has no time limit of its own; it ends only on a matching reply or an
                // interrupt, and an interrupt makes the result -2.
                latch.await();
            } catch (InterruptedException e) {
                result = -2;
            }

            // The handler is removed here as well as in onMessage, so the interrupted path also
            // detaches it.
            TelegramReceiver.INSTANCE.removeHandler(subscription);

            return result;
        }

        private Message3 createRequest() {
            try {
                File file = TempFiles.createTempFile("OPEN_SESSION_R", "TGM");

                // The id is kept in a field because onMessage compares it with field 1 of each
                // reply to tell this request from older ones.
                requestId = TempFiles.nextRequestId();

                FileOutputStream fos = new FileOutputStream(file);
                OutputStreamWriter osr = new OutputStreamWriter(fos);

                DateFormatter dateFormat = DateFormats2.compactDateTimeFormat();
                java.util.Date now = CadisTime.INSTANCE.now().toDate();
                String timestamp = dateFormat.format(now);

                String[] fields = new String[] {
                        "OPEN_SESSION_R",
                        requestId,
                        timestamp,
                        loginName,
                        password
                };

                // For example, the fields become one line of the form
                // OPEN_SESSION_R|id|timestamp|loginName|password, with no trailing separator.
                String format = TextUtils.join("|", fields);

                osr.write(format);
                osr.flush();
                osr.close();
                fos.close();

                Message3 message = new EncodedMessage();
                message.setBody(file.getPath());
                message.getHeaders().put("D", "TGM");
                message.getHeaders().put("X-CONTEXT", "LOGIN");
                // The D header marks the body as a TGM file, X-CONTEXT tags it as login traffic,
                // and T takes a new id generated for this telegram type.
                message.getHeaders().put("T", IdGeneratorProvider.getIdGenerator().nextId("OPEN_SESSION_R"));
                return message;

            } catch (Exception e) {
                // Any failure while writing the file or building the message ends up here and
                // leads to a null return, which sendRequest turns into -2.
                LOGGER.error("Failed to create open session telegram!", e);
            }
            return null;
        }

        @Override
        public void onMessage(ParsedNode message) {
            ParsedLine parsedLine = (ParsedLine) message;
            LOGGER.info(String.format("Response received: %s", parsedLine.toString()));

            String requestId = parsedLine.getField(1);
            // Only a reply whose field 1 equals this request's id ends the wait; any other reply
            // is logged and the task keeps waiting.
            if (requestId.equals(this.requestId)) {
                TelegramReceiver.INSTANCE.removeHandler(subscription);
                try {
                    // Field 2 must hold an integer; a missing or non-numeric value is caught below
                    // and becomes -2.
                    int protocolResult = Integer.valueOf(parsedLine.getField(2));
                    result = mapResult(protocolResult);
                } catch (Exception e) {
                    LOGGER.error("Failed to parse result!", e);
                    result = -2;
                }
                latch.countDown();
            } else {
                // Old response received, still wait
                LOGGER.info(String.format("Expired requestid %s received. Expected: %s.", requestId, this.requestId));
            }
        }

        private int mapResult(int protocolResult) {
            // The five known codes pass through unchanged; any other value, such as 42, maps to
            // -1, which the fragment shows as a server error.
            switch (protocolResult) {
                case 0:
                    return 0;
                case 5:
                    return 5;
                case 10:
                    return 10;
                case 100:
                    return 100;
                case 105:
                    return 105;
                default:
                    return -1;
            }
        }
    }
}
