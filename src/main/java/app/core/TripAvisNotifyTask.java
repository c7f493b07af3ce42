/*
 * Deferred job that exports the telegram through the manager's sender after setting its location
 * field to the current time. The passed telegram itself is changed, and the job returns null.
 */
package app.core;

import rx.functions.Func0;

class TripAvisNotifyTask implements Func0 {

    final DriverAvisManager parent;
    final AvisTelegramData avis;

    TripAvisNotifyTask(DriverAvisManager parent, AvisTelegramData avis) {
        this.parent = parent;
        this.avis = avis;
    }

    @Override
    public Object call() {
        return sendNotice();
    }

    public Void sendNotice() {
        parent.telegramSender.exportAvis(avis.setLocation(CadisTime.INSTANCE.now().toDateTime()));
        return null;
    }

}
