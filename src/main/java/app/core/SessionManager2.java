/*
 * Starts and stops the messaging session over a push channel. start prepares the inbound and
 * outbound directories, deletes leftover partial files and creates the adapter, receiver and
 * connection when they are missing. It then wires a new FileMessageStore into the adapter and a
 * new ChannelSession in as the receiver's listener. Between start and stop, getSink and
 * getRegistry expose the adapter and the receiver.
 */
package app.core;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SessionManager2 {
    private static final Logger logger = LoggerFactory.getLogger(SessionManager2.class.getName());

    private PushChannel channel;
    private ChannelAdapter sink;
    private Connection session;
    private MessageReceiver dispatcher;

    public void start(PushCommunication channel, TaskExecutors execs) {
        this.channel = channel;
        ensureCacheDir();
        ensureDataDir();

        // Runs after ensureCacheDir, so the inbound directory exists before it is listed.
        deleteStaleFiles();

        if (sink == null) {
            sink = new ChannelAdapter();
        }
        if (dispatcher == null) {
            dispatcher = new MessageReceiver();
        }

        if (session == null) {
            session = ConnectionFactory.create(channel);
        }

        // The store and the session listener are rebuilt on every start, even when the adapter and
        // receiver are reused.
        sink.setDelegate(new FileMessageStore(this.channel,
                session, execs.getWorkerExecutor()));
        (dispatcher).setListener(new ChannelSession(this.channel,
                session, execs.getCallbackExecutor()));
    }

    private void deleteStaleFiles() {
        File dir = new File(StoragePaths.Directories.getInboundPath());

        File[] files = dir.listFiles(new PartialFileFilter(this));
        // listFiles returns null when the directory cannot be read.
        if (files != null) {
            for (File file : files) {
                if (!file.delete()) {
                    logger.warn("Failed to delete file {}.", file.getName());
                }
            }
        }
    }

    private void ensureCacheDir() {
        File dir = new File(StoragePaths.Directories.getInboundPath());

        // A failed mkdirs is only logged, and start carries on.
        if (!dir.exists() && !dir.isDirectory()) {
            if (!dir.mkdirs()) {
                logger.warn("Could not create folder {}.", dir.getName());
            }
        }
    }

    private void ensureDataDir() {
        File dir = new File(StoragePaths.Directories.getOutboundPath());

        if (!dir.exists() && !dir.isDirectory()) {
            if (!dir.mkdirs()) {
                logger.warn("Could not create folder {}.", dir.getName());
            }
        }
    }

    public void stop() {
        this.channel = null;

        // Calling stop without a prior start fails with a NullPointerException.
        sink.detach();
        sink = null;

        dispatcher.stop();
        dispatcher = null;

        session.stop();
        session = null;
    }

    public MessageWriter getSink() {
        return sink;
    }

    public HandlerRegistry getRegistry() {
        return dispatcher;
    }
}
