/*
 * Receives the current stop details from the single started by DashboardPresenter.showSwapBodies,
 * then builds an intent with the first FeatureFactory and shows it. onNext stores the details and
 * onCompleted starts the request. A ValidationException uses empty details instead, and any other
 * error is rethrown as ErrorCodeException with code 2000.
 */
package app.core;

import java.util.List;

/**
* Request swapbodies.
*/
class SwapBodiesLoader extends Subscriber {

    private PlaceDetails stopData;

    final DashboardPresenter presenter;
    /**
     * This is the raw list from showSwapBodies; it must not be empty, and its first entry must be
     * a FeatureFactory.
     */
    final List swapBodies;

    SwapBodiesLoader(final DashboardPresenter presenter, final List swapBodies) {
        this.presenter = presenter;
        this.swapBodies = swapBodies;
    }

    @Override
    public void onNext(Object o) {
            setStopData((PlaceDetails) o);
    }

    @Override
    public void onCompleted() {
        // Load swapbodies.
        requestSwapBodies();
    }

    @Override
    public void onError(Throwable throwable) {
        if (throwable instanceof ValidationException) {
            // no stop available ignore.
            stopData = new PlaceDetails();
            requestSwapBodies();
        } else {
            throw new ErrorCodeException(2000, throwable).withDetail("Failed to load Stop for Swapbodies");
        }
    }

    public void setStopData(final PlaceDetails stopData) {
        this.stopData = stopData;
    }

    private void requestSwapBodies() {
        boolean self = ProfileUtils.isSelf(SessionManager.Instance.getSessionSnapshot().getAge());
        FeatureFactory bodyFactory = (FeatureFactory) swapBodies.get(0);
        PricingInfo billingInfo = presenter.stopRepository.createItem();
        // The coordinates come from the pricing info when present, otherwise from the session
        // snapshot.
        Double lat = billingInfo == null ? SessionManager.Instance.getSessionSnapshot().getLatitude() : billingInfo.getSurcharge();
        Double lng = billingInfo == null ? SessionManager.Instance.getSessionSnapshot().getLongitude() : billingInfo.getBaseFare();
        // Fill missing stop coordinates.
        if ((stopData.getLongitude() == null || stopData.getLatitude() == null) && billingInfo != null) {
            // These are filled only when pricing info exists; without it the stop keeps whatever
            // coordinates it has.
            stopData
                    .setLongitude(billingInfo == null ? null : billingInfo.getSurcharge())
                    .setLatitude(billingInfo == null ? null : billingInfo.getBaseFare());
        }
        // The self flag is passed both to buildStopFilter and to the factory, followed by true.
        presenter.view.showActivity(bodyFactory.createIntent(presenter.view.getContext(),
                SessionManager.Instance.getSessionSnapshot().getCity(),
                lat,
                lng,
                SessionManager.Instance.getSessionSnapshot().getNickname(),
                presenter.buildStopFilter(self, stopData),
                self,
                true));
    }
}
