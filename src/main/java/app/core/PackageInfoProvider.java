/*
 * Turns a fixed set of ids into status choice pairs. Each id is looked up in the store, null
 * results are filtered out, and the remaining packages are gathered into one list that analytics
 * turns into pairs. loadStatuses and loadSubStatuses run the same pipeline through different
 * mapper classes. Only the last step differs, and only loadStatuses fails on an empty list.
 */
package app.core;

import android.content.Context;
import android.util.Pair;

import java.util.List;

public class PackageInfoProvider implements StatusRepository {

    final Context context;
    private final int type;
    private final long[] ids;

    public PackageInfoProvider(Context context, int type, long[] ids) {
        this.context = context;
        this.type = type;
        this.ids = ids;
    }

    @Override
    public Observable<Pair<String, String>> loadStatuses() {
        // The ids are boxed into a list so they can be streamed one by one through the lookup.
        List idList = PrimitiveListUtils.toLongList(ids);
        Observable packages = Observable.create(new OnSubscribeMap(
                Observable.create(new OnSubscribeFromIterable(idList)), new PackageLoader(this)));
        Observable present = Observable.create(new OnSubscribeFilter(packages, new PresentPackageMapper(this)));
        OperatorToObservableList toList = OperatorToObservableList.Holder.INSTANCE;
        // The list step waits for every lookup before it emits a single list, so toPairs sees all
        // found packages at once.
        return Observable.create(new OnSubscribeLift(present.onSubscribe, toList))
                .flatMap(new PackagePairMapper(this));
    }

    @Override
    public Observable<Pair<String, String>> loadSubStatuses(String status) {
        List idList = PrimitiveListUtils.toLongList(ids);
        Observable packages = Observable.create(new OnSubscribeMap(
                Observable.create(new OnSubscribeFromIterable(idList)), new PackageIdMapper(this)));
        Observable present = Observable.create(new OnSubscribeFilter(packages, new NonNullPackageMapper(this)));
        OperatorToObservableList toList = OperatorToObservableList.Holder.INSTANCE;
        // There is no empty check here: when no packages are found, toPairsWithName receives an
        // empty list.
        return Observable.create(new OnSubscribeLift(present.onSubscribe, toList))
                .flatMap(new ScopedPairMapper(this,status));
    }

    final List<Pair<String, String>> toPairs(Context context, List<Reservation> packages) {
        return ComponentHolder2.INSTANCE.getComponent().getAnalytics().getActions(context, type, packages);
    }

    final List<Pair<String, String>> toPairsWithName(Context context, String status, List<Reservation> packages) {
        return ComponentHolder2.INSTANCE.getComponent().getAnalytics().getStatusActions(context, type, status, packages);
    }
}
