/*
 * Sends each built telegram. Success marks the receipt through TripAvisDoneHandler, and
 * errorNotImplemented throws on failure.
 */
package app.core;

class TripAvisSubscriber implements Action1<AvisTelegramData> {

    final TripAvisTask parent;

    TripAvisSubscriber(TripAvisTask parent) {
        this.parent = parent;
    }

    @Override
    public void call(AvisTelegramData value) {
        parent.presenter.sendTelegram(value).subscribe(new TripAvisDoneHandler(this, value), Actions.errorNotImplemented());
    }

}
