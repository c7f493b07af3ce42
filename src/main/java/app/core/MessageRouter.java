/*
 * Receives parsed telegrams and hands each one to a dispatcher chosen by its id, holding a wake
 * lock while it does. register adds this router to TelegramReceiver for seven request templates
 * and keeps the returned handles for unregister. onMessage decides which collector and sink go
 * with each id. handle wraps the dispatch in the lock. selectHandler builds a fresh dispatcher,
 * and whether one is available depends on SessionStore entries.
 */
package app.core;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageRouter implements MessageHandler, Registrable, TelegramReceiver.MessageCallback {
    private static final Logger logger = LoggerFactory.getLogger(MessageRouter.class);
    private final OrderTypeHandler importer;
    /**
     * Shared across messages and used only for the BAUF, ZAUF and AAUF ids and their DEL forms.
     */
    private final ListSink sink = new EventRuleConsumer();
    private StatusCode orderSub;
    private StatusCode syncSub;
    private StatusCode messageSub;
    private StatusCode ackSub;
    private StatusCode errorSub;
    private StatusCode statusSub;
    private StatusCode timeSub;

    public MessageRouter(OrderTypeHandler importer) {
        this.importer = importer;
    }


    @Override
    public void register() {
        // orderSub serves as the registered flag, so a repeated register call only logs and adds
        // no second set of handlers.
        if (orderSub == null) {
            orderSub = TelegramReceiver.INSTANCE.addHandler(RequestTemplates.buildRkRequest(), this);
            syncSub = TelegramReceiver.INSTANCE.addHandler(RequestTemplates.buildBllRequest(), this);
            messageSub = TelegramReceiver.INSTANCE.addHandler(RequestTemplates.buildBendRequest(), this);
            ackSub = TelegramReceiver.INSTANCE.addHandler(RequestTemplates.buildAaufRequest(), this);
            errorSub = TelegramReceiver.INSTANCE.addHandler(RequestTemplates.buildZaufRequest(), this);
            statusSub = TelegramReceiver.INSTANCE.addHandler(RequestTemplates.buildBaufRequest(), this);
            timeSub = TelegramReceiver.INSTANCE.addHandler(RequestTemplates.buildTxtNode(), this);
        } else {
            logger.info("Already registered for messages.");
        }
    }

    @Override
    public void unregister() {
        if (orderSub != null) {
            TelegramReceiver.INSTANCE.removeHandler(orderSub);
            TelegramReceiver.INSTANCE.removeHandler(syncSub);
            TelegramReceiver.INSTANCE.removeHandler(messageSub);
            TelegramReceiver.INSTANCE.removeHandler(ackSub);
            TelegramReceiver.INSTANCE.removeHandler(errorSub);
            TelegramReceiver.INSTANCE.removeHandler(statusSub);
            TelegramReceiver.INSTANCE.removeHandler(timeSub);
        }
        // Clearing orderSub lets a later register call subscribe again.
        orderSub = null;
    }

    @Override
    public void onMessage(ParsedNode tree) {
        // BLL and RK get a fresh RuleCollector2 and BatchingRuleConsumer per message. The BAUF,
        // ZAUF and AAUF ids get a fresh LastRuleCollector with the shared sink. All others get no
        // callback or sink, and no case passes an OrderProvider.
        switch (tree.getId()) {
            case "BLL":
                handle(tree, new RuleCollector2(), null, new BatchingRuleConsumer());
                break;
            case "BEND_A":
            case "BABS":
                handle(tree, null, null, null);
                break;
            case "RK":
                handle(tree, new RuleCollector2(), null, new BatchingRuleConsumer());
                break;
            case "BAUF":
            case "BAUFDEL":
            case "ZAUF":
            case "AAUF":
            case "ZAUFDEL":
            case "AAUFDEL":
                handle(tree, new LastRuleCollector(), null, sink);
                break;
            default:
                handle(tree, null, null, null);
        }
    }

    @Override
    public void handle(ParsedNode tree, OrderCallback callback, OrderProvider orders, ListSink sink) {
        Context context = ServiceRegistry.Instance.getContext();
        TimedWakeLock wakeLock = new TimedWakeLockBuilder()
                .setContext(context)
                .setTag(MessageRouter.class.getName())
                .setFlags(0)
                .build();
        // Released in finally, so the lock is freed even when the dispatcher throws.
        wakeLock.acquire();
        try {
            MessageDispatcher handler = selectHandler(tree.getId());
            if (handler != null) {
                // A new OrderSession per message keeps the records of one telegram out of the
                // next.
                OrderSession session = newSession();
                handler.dispatch(tree, session, callback, orders, sink);
            } else {
                logger.warn("No context for {} available!", tree.getId());
            }
        } finally {
            wakeLock.release();
        }
    }

    public OrderSession newSession() {
        return new OrderSession();
    }

    /**
     * Returns null when a group's required SessionStore entry is missing, and handle then only
     * logs a warning. For example, a BAUF tree with no "Terminal" entry is dropped. Ids outside
     * both groups, TXT among them, get a TextDispatcher.
     */
    MessageDispatcher selectHandler(String id) {
        switch (id) {
            case "BLL":
            case "BAUF":
            case "BAUFDEL":
            case "BEND_A":
            case "BABS":
                return SessionStore.INSTANCE.hasEntry("Terminal") ? new OrderTelegramImporter(importer) : null;
            case "RK":
            case "ZAUF":
            case "AAUF":
            case "ZAUFDEL":
            case "AAUFDEL":
                return SessionStore.INSTANCE.hasEntry("PUD") ? new RouteMessageHandler(importer) : null;
            default:
                return new TextDispatcher();
        }
    }
}
