/*
 * Turns the sorted deviation list back into one emission per deviation, in list order; an empty
 * list completes without emitting anything.
 */
package app.core;

import java.util.List;

class ListFlattener implements Func1<List<LoadingDeviation>, Observable<LoadingDeviation>> {

    final SignatureLoader loader;

    ListFlattener(SignatureLoader loader) {
        this.loader = loader;
    }

    @Override
    public Observable<LoadingDeviation> call(List<LoadingDeviation> list) {
        return Observable.create(new OnSubscribeFromIterable(list));
    }
}
