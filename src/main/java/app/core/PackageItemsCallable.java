/*
 * Deferred item source for PackageItemsProvider. When subscribed, it loads hint tasks for the
 * stored status and substatus, then tags each task through ItemScopeMapper.
 */
package app.core;

import java.util.List;
import rx.functions.Func0;

class PackageItemsCallable implements Func0 {
    final PackageItemsProvider provider;
    final String name;
    final String tag;

    PackageItemsCallable(PackageItemsProvider provider, String name, String tag) {
        this.provider = provider;
        this.name = name;
        this.tag = tag;
    }

    @Override
    public Observable<HintTask> call()  {
        return buildItems();
    }

    public Observable<HintTask> buildItems()  {
        // This runs only when the defer invokes call at subscribe time, so every subscription
        // loads the tasks again.
        List<HintTask> list = provider.loadItems(name,tag);
        Observable items = Observable.create(new OnSubscribeFromIterable(list));
        return Observable.create(new OnSubscribeMap(items, new ItemScopeMapper(this)));
    }
}
