package app.core;

import app.core.Func1;

/**
 * Provides simple validation for Address and Swapbody fields.
 */
class SwapbodyValidationFilter implements Func1<Session4, Session4> {
    SwapbodyValidationFilter(final SwapBodyPresenter2 presenter, final CheckRecordStore checkRecordStore) {
        this.presenter = presenter;
        this.checkRecordStore = checkRecordStore;
    }

    @Override
    public Session4 call(final Session4 value) {
        return filter(value);
    }

    /**
     * Only bodies with status 5 (what SwapbodyLocationFiller sets for location type 2) need a
     * complete address. An incomplete one throws ErrorCodeException 2000. Everything else
     * passes unchanged.
     */
    public Session4 filter(final Session4 value) {
        if(value.getBody().getStatus() == 5) {
            boolean validComplete = checkRecordStore.findByItem(value.getAddress()).getCode() == 0;
            if(!validComplete) {
                throw new ErrorCodeException(2000);
            }
        }
        return value;
    }

    final SwapBodyPresenter2 presenter;
    final CheckRecordStore checkRecordStore;
}
