package app.core;

/**
 * Reports the message as sent first, then removes it from the store and deletes its file.
 */
class SendTask implements Runnable {
    final AckDispatcher sender;
    final FileSession message;

    SendTask(final AckDispatcher ackDispatcher, final FileSession msg) {
        sender = ackDispatcher;
        message = msg;
    }

    @Override
    public void run() {
        // The timestamp is the store key for this message.
        Long id = message.getTimestamp();
        sender.listener.onSent(message);
        sender.store.remove(id);
        message.deleteFile();
    }
}
