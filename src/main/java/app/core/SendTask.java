/*
 * Hands a file message to the session's listener, then removes it from the session store by
 * timestamp and deletes its file; if the listener throws, neither removal happens.
 */
package app.core;

class SendTask implements Runnable {
    final ChannelSession sender;
    final FileSession message;

    SendTask(final ChannelSession ackDispatcher, final FileSession msg) {
        sender = ackDispatcher;
        message = msg;
    }

    @Override
    public void run() {
        Long id = message.getTimestamp();
        sender.listener.onRequest(message);
        sender.store.remove(id);
        message.deleteFile();
    }
}
