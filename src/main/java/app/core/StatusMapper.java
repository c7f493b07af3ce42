/*
 * Reduces a history item to its status string for SignatureNameFilter's exclusion list.
 */
package app.core;

class StatusMapper implements Func1<LoadingDeviationItem, String> {

    final SignatureNameFilter filter;

    StatusMapper(SignatureNameFilter filter) {
        this.filter = filter;
    }

    @Override
    public String call(LoadingDeviationItem item) {
        return item.getStatus();
    }
}
