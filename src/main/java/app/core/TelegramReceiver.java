/*
 * Singleton that hands each part of a telegram stream to the callback whose grammar matches it.
 * addHandler registers a Parser with a MessageCallback and returns a StatusCode holding its id,
 * and register adds the singleton to a HandlerRegistry under "TGM". process and receive open a
 * TelegramReader, and parseStream offers it to the handlers in registration order until input
 * ends. The result is flag 1 for parsed and 4 for errors.
 */
package app.core;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum TelegramReceiver implements TelegramHandler {
    INSTANCE;

    private static final Logger logger = LoggerFactory.getLogger(RegisteredHandler.class.getName());

    /**
     * A copy-on-write list, so parseStream iterates a snapshot and handlers added or removed
     * meanwhile count only from its next pass.
     */
    private final List<RegisteredHandler> handlers = new CopyOnWriteArrayList<>();
    private final AtomicInteger handlerCounter = new AtomicInteger(0);

    public final void register(HandlerRegistry registry) {
        registry.addHandler("TGM", this);
    }

    public final StatusCode addHandler(Parser parser, MessageCallback callback) {

        logger.debug("Adding new handler, syntax=[{}].", parser);
        // Ids start at 0 and rise with each call, so handles stay unique even after removals.
        final int id = handlerCounter.getAndIncrement();
        RegisteredHandler handler = new RegisteredHandler(id, parser, callback);
        handlers.add(handler);
        logger.debug("Handler added, handle=[{}].", id);

        return new StatusCode(id);
    }

    public final void removeHandler(StatusCode handle) {
        logger.debug("Removing handler, handle=[{}].", handle.getCode());
        // The handler is removed as an object; an unknown handle removes nothing.
        RegisteredHandler found = null;
        for (RegisteredHandler h : handlers) {
            if (h.getId() == handle.getCode()) {
                found = h;
                break;
            }
        }
        if (found != null) {
            handlers.remove(found);
        }
        logger.debug("Handler removed.");
    }

    @Override
    public final int process(TelegramInput input) {
        try {
            // Only input whose D attribute is exactly TGM is parsed; anything else is closed and
            // reported as 4.
            if (input.getAttributes() == null || !input.getAttributes().containsKey("D")
                    || !input.getAttributes().get("D").equals("TGM")) {
                input.closeReader();
                return 4;
            }
            TelegramReader reader = new TelegramReader(input.openReader());
            int result = parseStream(reader);
            reader.close();
            input.closeReader();
            return result;
        } catch (Exception e) {
            logger.error("Failed to receive message!", e);
        }
        return 4;
    }

    public final int receive(BufferedReader br, String type) {
        // Another type is not an error here: it returns 0, with nothing parsed.
        if (!"TGM".equals(type)) {
            return 0;
        }

        try {
            TelegramReader reader = new TelegramReader(br);
            int result = parseStream(reader);
            reader.close();
            return result;
        } catch (Exception e) {
            logger.error("Failed to receive message!", e);
        }
        return 4;
    }

    // Result flags: 1 = something was parsed, 4 = errors occurred.
    private int parseStream(TelegramReader reader) {
        int endResult = 0;

        try {
            ROOT:
            while (!reader.isEof()) {
                // With no handlers, the stream counts as parsed without being read.
                if (handlers.size() == 0) {
                    return 1;
                }

                boolean parsed = false;
                // Each handler's parser starts at the same line because a miss rewinds it, and the
                // first handler to report PARSED or EOF ends the search.
                for (RegisteredHandler registration : handlers) {
                    List<ParsedNode> list = new ArrayList<>();
                    Parser.ParseResult result = registration.getParser().parse(reader, list);
                    switch (result) {
                        case PARSED:
                            parsed = true;
                            endResult |= 1;
                            // A failing callback sets flag 4, but the remaining nodes and lines
                            // are still delivered, so one bad node among good ones gives 1|4 = 5.
                            for (ParsedNode node : list) {
                                try {
                                    registration.getCallback().onMessage(node);
                                } catch (Exception e) {
                                    logger.error("Error parsing telegram!", e);
                                    endResult |= 4;
                                }
                            }
                            break;

                        case ERROR:
                            // Reads a line only to log its first field: the rewound line if the
                            // parser left one, else the next. Parsing of the whole stream then
                            // stops.
                            String[] fields = reader.readFields();
                            String id = fields != null ? fields[0] : "unknown";
                            logger.error("Telegram syntax parser reported error in line: {}" +
                                    " (unexpected telegram id?).", id);
                            endResult |= 4;
                            break ROOT;

                        case EOF:
                            // The reader has closed itself, so isEof ends the outer loop.
                            parsed = true;
                            break;

                        case PARSED_EMPTY:
                        case NOMATCH:
                        default:
                    }


                    if (parsed) {
                        break;
                    }
                }

                // No handler accepted the line, so the result is 4 alone and any 1 already set is
                // dropped; a matched line followed by an unknown one returns 4.
                if (!parsed) {
                    return 4;
                }
            }
        } catch (Exception e) {
            logger.error("Error parsing telegram!", e);
            endResult = 4;
        }
        return endResult;

    }

    /**
     * One registration: the handle id, the grammar and the callback for its matches.
     */
    class RegisteredHandler {
        private final int id;
        private final Parser parser;
        private final MessageCallback callback;

        public RegisteredHandler(int id, Parser parser, MessageCallback callback) {
            this.id = id;
            this.parser = parser;
            this.callback = callback;
        }

        public Parser getParser() {
            return parser;
        }

        public MessageCallback getCallback() {
            return callback;
        }

        public int getId() {
            return id;
        }
    }

    public interface MessageCallback {
        void onMessage(ParsedNode message);
    }

}
