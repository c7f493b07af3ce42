package app.core;

/**
 * Mapping function which rejects a customer swap body whose address fails the
 * {@link CheckRecordStore} check.
 */
class SwapBodyValidator implements Func1 {

    final SwapBodyPresenter3 presenter;
    final CheckRecordStore validator;

    SwapBodyValidator(SwapBodyPresenter3 presenter, CheckRecordStore validator) {
        this.presenter = presenter;
        this.validator = validator;
    }

    /**
     * Only status 4, the customer location, is checked. Any nonzero total throws
     * InspectionException, which SwapBodyCallback turns into opening the customer screen.
     */
    public Session4 checkSwapBody(Session4 data) {
        if (data.getBody().getStatus() == 4 &&
                validator.findByItem(data.getAddress()).getTotal() != 0) {
            throw new InspectionException(2000);
        }
        return data;
    }

    @Override
    public Object call(final Object o) {
        return checkSwapBody((Session4) o);
    }
}
