package app.core;

/** Runs once an AVIS of a stop went out: its order's AVIS feature reads DRIVER_AVIS_DONE. */
class TripAvisDoneAction implements Action1<Void> {
    final TripAvisSuccess parent;
    final AvisTelegramData avis;

    TripAvisDoneAction(TripAvisSuccess parent, AvisTelegramData avis) {
        this.parent = parent;
        this.avis = avis;
    }

    @Override
    public void call(Void value) {
        parent.parent.manager.markDone(avis).onSuccess(value);
    }
}
