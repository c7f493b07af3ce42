/*
 * On subscription, sends one update request on behalf of its SoftwareUpdateChecker and leaves the
 * reply to that checker.
 */
package app.core;

/**
 * Supporting subscriber can be used to send a SWUPDATE_R telegram.
 */
class SoftwareUpdateRequest implements Observable.OnSubscribe {

    final SoftwareUpdateChecker owner;

    final String versionB;

    final String platform;

    final String channel;

    final String deviceId;

    final String versionA;

    /**
     * Parameter names differ from the order checkForUpdate passes (node, distro, version,
     * destination, locale). sendRequest hands the fields back in stored order, so
     * buildRequestTelegram receives them in that same order.
     */
    SoftwareUpdateRequest(
            SoftwareUpdateChecker owner, String destination, String version,
            String node, String distro, String locale) {
        this.owner = owner;
        this.versionA = destination;
        this.versionB = version;
        this.platform = node;
        this.channel = distro;
        this.deviceId = locale;
    }

    @Override
    public void call(Object subscriber) {
        sendRequest((Subscriber) subscriber);
    }

    /**
     * The subscriber and request id are set on the owner before the handler is registered and the
     * message saved, so a reply finds them in place.
     */
    public void sendRequest(Subscriber<? super UpdateResult> subscriber) {
        owner.observer = subscriber;
        Message3 message = owner.buildRequestTelegram(
                versionA, versionB, platform, channel, deviceId);
        owner.connection = TelegramReceiver.INSTANCE.addHandler(
                new LiteralParser("SWUPDATE_A"), owner);
        CommunicationManager.INSTANCE.getFileStore().save(message);
    }

}
