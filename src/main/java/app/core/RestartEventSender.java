/*
 * The map step of the reboot export chain. It ignores its input, records one MOB_RESTART event
 * through MobileEventRecorder and returns null as the Void result. An exception from recordEvent
 * propagates to the subscription's error callback.
 */
package app.core;

class RestartEventSender implements Func1<Integer, Void> {

    final RebootEventExporter owner;

    RestartEventSender(final RebootEventExporter owner) {
        this.owner = owner;
    }

    @Override
    public Void call(final Integer arg) {
        final MobileSystemEventData data = new MobileSystemEventData("MOB_RESTART", null, null);
        RebootEventExporter.logger.debug("Send event {}.", data);
        new MobileEventRecorder().recordEvent(data);
        return null;
    }
}
