/*
 * Sends the vehicle masterdata request and turns the reply into a sticky event. start launches a
 * thread running a RedispatchRequestRunnable, which submits a RequestCallable to the single-thread
 * executor and waits at most the timeout. The callable writes the request telegram and registers
 * with TelegramReceiver for replies. It saves the telegram to the communication file store, then
 * blocks on a latch until a reply carrying its own request id is parsed. Successful replies, build
 * failures, timeouts and errors are posted as a RequestResult through dispatchResult.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RedispatchMasterdataRequester {
    final static Logger LOG = LoggerFactory.getLogger(RedispatchMasterdataRequester.class);

    private Thread worker;
    Future<RequestResult> pendingResult;
    final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void start(String vehicleType, String regionCode, long timeoutMs) {
        // Arguments pass by position: vehicleType ends up as the callable's vehicleFilter and
        // regionCode as its regionFilter, although the runnable names its fields differently.
        final Runnable r = new RedispatchRequestRunnable(this, vehicleType, regionCode, timeoutMs);
        // A new thread is started for each start call; that thread blocks on the future, so the
        // caller is not held up.
        worker = new Thread(r);
        worker.start();
    }

    final void dispatchResult(RequestResult result) {
        // The result is wrapped in a DamageFilterHolder; the activity reads its code and vehicles
        // through getFilter().
        EventBus.getDefault().postSticky(new DamageFilterHolder().setFilter(result));
    }

    class RequestCallable implements Callable, TelegramReceiver.MessageCallback {
        /**
         * Counted down once, by onMessage after it stores the response; an interrupt is the only
         * other way out of the wait.
         */
        private final CountDownLatch latch = new CountDownLatch(1);
        private final String vehicleFilter;
        private final String regionFilter;
        private StatusCode h;
        private RequestResult response;
        /**
         * Set when the telegram is built; replies carrying any other id are ignored.
         */
        private String expectedRequestId;

        public RequestCallable(String vehicleFilter, String regionFilter) {
            this.vehicleFilter = vehicleFilter;
            this.regionFilter = regionFilter;
        }

        @Override
        public Object call() {
            return execute();
        }

        public RequestResult execute() {
            final Message3 message = buildRequestTelegram();
            // A build failure ends at once with code -1, and no handler is registered.
            if (message == null) {
                return new RequestResult().setCode(-1);
            }

            // The handler is registered before the request is saved, so it is in place for any
            // reply that follows the save.
            this.h = TelegramReceiver.INSTANCE.addHandler(RequestTemplates.getResponseMatcher(), this);
            CommunicationManager.INSTANCE.getFileStore().save(message);
            try {
                // This wait has no limit of its own; the runnable's timeout cancels the future
                // with interruption, which lands in the catch below.
                latch.await();
            } catch (InterruptedException e) {
                LOG.info("Redispatch cancelled.");
                this.response = new RequestResult().setCode(-1);
            }
            // Reached on both exits from the wait, including the interrupt path where onMessage
            // never removed the handler.
            TelegramReceiver.INSTANCE.removeHandler(h);
            return response;
        }

        private Message3 buildRequestTelegram() {
            try {
                final File f = TempFiles.createTempFile("UMDISPO_STAMMDATEN_R", "TGM");
                this.expectedRequestId = TempFiles.nextRequestId();

                final FileOutputStream out = new FileOutputStream(f);
                final OutputStreamWriter w = new OutputStreamWriter(out);
                try {

                // For example, with request id 42, vehicle filter A and region filter B, the file
                // holds the single line UMDISPO_STAMMDATEN_R|42|A|B.
                final String request = TextUtils.join("|", new String[]{
                        "UMDISPO_STAMMDATEN_R",
                        expectedRequestId,
                        vehicleFilter,
                        regionFilter});
                LOG.info("Request created: {}", request);

                w.write(request);
                w.flush();
                } finally {
                    w.close();
                    out.close();
                }

                final Message3 m = new EncodedMessage();
                m.setBody(f.getPath());
                m.getHeaders().put("D", "TGM");
                // The header id is a fresh one from the id generator, separate from the request id
                // written into the body.
                m.getHeaders().put("T", IdGeneratorProvider.getIdGenerator().nextId("UMDISPO_STAMMDATEN_R"));
                return m;
            } catch (Exception e) {
                LOG.error("Failed to create redispatch masterdata request telegram!", e);
                return null;
            }
        }

        @Override
        public void onMessage(ParsedNode p) {
            LOG.info("Response for redispatch masterdata request received, process data.");
            final ParsedGroup n = (ParsedGroup) p;
            // The reply's first element is a line whose field 1 carries the request id.
            final ParsedLine s = (ParsedLine) n.getElement(0);
            LOG.info(s.toString());

            final String requestId = s.getField(1);
            // A response with another request id is ignored without counting down, so execute
            // keeps waiting for the response to the current request.
            if (!requestId.equals(expectedRequestId)) {
                LOG.info(String.format("Expired requestid %s received. Expected: %s.", requestId, expectedRequestId));
                return;
            }
            // Removed once the response with the current request id arrives.
            TelegramReceiver.INSTANCE.removeHandler(h);

            RequestResult r;
            try {
                List<String> vehicles = new ArrayList<>();
                // Each element with id FZG adds its field 1 as a vehicle; a reply without any
                // still gives code 0 with an empty list.
                for (ParsedNode pn : n.getElements()) {
                    if ("FZG".equals(pn.getId())) {
                        LOG.info(pn.toString());
                        ParsedLine fzg = (ParsedLine) pn;
                        vehicles.add(fzg.getField(1));
                    }
                }
                r = new RequestResult().setCode(0).setVehicles(vehicles);
            } catch (Exception e) {
                LOG.error("Failed to parse result!", e);
                r = new RequestResult().setCode(-1);
            }
            // The response is stored before the count-down, so execute reads it once await
            // returns.
            this.response = r;
            latch.countDown();
        }
    }

    /**
     * Inner class, so instances are made through a requester, as in requester.new RequestResult().
     * Code 0 carries the vehicle list; code -1 leaves it null.
     */
    public class RequestResult {
        private int code;
        private List<String> vehicles;

        public int getCode() {
            return code;
        }

        public RequestResult setCode(int code) {
            this.code = code;
            return this;
        }

        public List<String> getVehicles() {
            return vehicles;
        }

        public RequestResult setVehicles(List<String> vehicles) {
            this.vehicles = vehicles;
            return this;
        }
    }
}
