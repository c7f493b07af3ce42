/*
 * Routes incoming requests from a Transport to the handlers of the registered routes. start
 * registers this object as the transport's listener before starting the transport. stop resets the
 * registry, stops the transport and then removes the listener.
 */
package app.core;

import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageReceiver extends CallbackRegistry implements RequestListener {

    private static final Logger log = LoggerFactory.getLogger(MessageReceiver.class.getName());
    private Transport listener;

    @Override
    public void close() {
    }

    @Override
    public void start() {
        this.listener.setListener(this);
        this.listener.start();
    }

    public void stop() {
        this.reset();
        this.listener.stop();
        this.listener.setListener(null);
    }

    public void setListener(Transport listener) {
        this.listener = listener;
    }

    @Override
    public void onRequest(TelegramInput request) {
        // Every route gets the request when it has no "D" attribute. When it has one, each route
        // whose name matches gets it, including routes that share a name.
        Iterator iterator = this.entries.iterator();

        while (iterator.hasNext()) {
            Route next = (Route)iterator.next();
            // "D" addresses a single route by name
            if (!request.getAttributes().containsKey("D") || next.getName().equals(request.getAttributes().get("D"))) {
                int status = next.getHandler().process(request);
                // Only status 4 is logged as an error; every other result is ignored.
                switch(status) {
                    case 4:
                        log.error("Error receiving message {}", request.getAttributes());
                }
            }
        }
    }


}
