/*
 * Predicate used by ConnectivityService.waitForDisconnect that is true only for code 2. call casts
 * its argument, so anything that is not a ResponseCode throws ClassCastException.
 */
package app.core;

class ResponseCodeMatcher implements Func1 {
    final ConnectivityService service;

    ResponseCodeMatcher(ConnectivityService service) {
        this.service = service;
    }

    public Boolean isSuccess(ResponseCode responseCode) {
        return responseCode.getCode() == 2;
    }

    @Override
    public Object call(Object responseCode) {
        return isSuccess((ResponseCode)responseCode);
    }
}
