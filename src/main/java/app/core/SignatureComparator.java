/*
 * Sorts deviations ascending by getOrder: orders 2 and 7 give -1, orders 7 and 2 give 1, and equal
 * orders give 0.
 */
package app.core;

class SignatureComparator implements Func2<LoadingDeviation, LoadingDeviation, Integer> {

    final SignatureLoader loader;

    SignatureComparator(SignatureLoader loader) {
        this.loader = loader;
    }

    @Override
    public Integer call(LoadingDeviation l, LoadingDeviation r) {
        if (l.getOrder() > r.getOrder()) {
            return 1;
        } else if (l.getOrder() < r.getOrder()) {
            return -1;
        }
        return 0;
    }
}
