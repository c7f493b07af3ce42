package app.core;

/**
 * maps the stop data to the description of the stop item
 */
class StopItemMapper2 implements Func1<StopBundle, RouteSearchParams> {

    final StopDetailsPresenter3 owner;

    StopItemMapper2(StopDetailsPresenter3 stopDetailsPresenter) {
        owner = stopDetailsPresenter;
    }

    @Override
    public RouteSearchParams call(StopBundle value) {
        owner.logger.trace("SIDO: stop-item description");
        
        // Builds the item through the owner's static factory and logs a trace on every stop
        // emitted.
        return owner.createStopItem(value);
    }
}
