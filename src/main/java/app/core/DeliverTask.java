package app.core;

/**
 * Wraps one line in an AckPayload and passes it to the owner's channel.
 */
class DeliverTask implements Runnable {

    final ChannelSession owner;
    final String line;

    DeliverTask(ChannelSession owner, String line) {
        this.owner = owner;
        this.line = line;
    }

    @Override
    public void run() {
        AckPayload item = new AckPayload(line);
        owner.channel.sendMessage(item);
    }

}
