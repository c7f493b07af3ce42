/*
 * AvisTripJob's counterpart to TripAvisSubscriber: sends the telegram, lets TripAvisDoneAction
 * handle success, and throws on errors.
 */
package app.core;

class TripAvisSuccess implements Action1<AvisTelegramData> {

    final AvisTripJob parent;

    TripAvisSuccess(AvisTripJob parent) {
        this.parent = parent;
    }

    @Override
    public void call(AvisTelegramData value) {
        onAvisReady(value);
    }

    public void onAvisReady(AvisTelegramData avis) {
        parent.manager.sendTelegram(avis).subscribe(new TripAvisDoneAction(this, avis), Actions.errorNotImplemented());
    }

}
