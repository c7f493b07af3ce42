/*
 * Wraps CountTask2 in a Single, so the count is computed only when subscribed.
 */
package app.core;

import app.core.Single;
import app.core.SingleFromCallable;

public class CountLoader2 {

    public Single<Integer> load() {
        return Single.create(new SingleFromCallable(new CountTask2(this)));
    }
}
