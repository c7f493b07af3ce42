package app.core;

import java.util.List;

/**
 * Re-emits a sorted list one deviation at a time.
 */
class ListFlattener implements Func1<List<LoadingDeviation>, Observable2<LoadingDeviation>> {

    final SignatureLoader loader;

    ListFlattener(SignatureLoader loader) {
        this.loader = loader;
    }

    @Override
    public Observable2<LoadingDeviation> map(List<LoadingDeviation> list) {
        return Observable2.create(new OnSubscribeFromIterable(list));
    }
}
