/*
 * Emits a single hint task for one item. The task is built from the item source according to its
 * type, then passed through TaskParamsMapper.
 */
package app.core;

import android.content.Context;

public class PackageItemsLoader implements PackageItemsSource {

    private final Context context;
    final int type;
    private final int sourceId;
    private final long itemId;

    public PackageItemsLoader(Context context, int sourceId, int type, long itemId) {
        this.context = context;
        this.type = type;
        this.sourceId = sourceId;
        this.itemId = itemId;
    }

    @Override
    public Observable<HintTask> loadItems() {
        // createItemForType runs when loadItems is called, not at subscription, so an unknown type
        // throws from loadItems itself.
        ScalarSynchronousObservable item = ScalarSynchronousObservable.create(createItemForType());
        return Observable.create(new OnSubscribeMap(item, new TaskParamsMapper(this)));
    }

    private HintTask createItemForType() {
        // Types 1 to 3 (stop, order, package) pick the item source call. Only type 2 passes the
        // context; a package's hint (its photo) is createHint's.
        switch (type) {
            case 1:
                return ComponentHolder.INSTANCE.getComponent().getItemSource().createStatusHint(sourceId, itemId);
            case 2:
                return ComponentHolder.INSTANCE.getComponent().getItemSource().buildItem(context, sourceId, itemId);
            case 3:
                return ComponentHolder.INSTANCE.getComponent().getItemSource().createHint(sourceId, itemId);
            default:
                // Any type other than 1 to 3 fails with code 2000 and a detail naming the type,
                // for example "Unknown type 4".
                throw new ErrorCodeException(2000).withDetail("Unknown type " + type);
        }
    }
}
