/*
 * Exposes the item loader's loading records as task headers, mapping each record through
 * LoadingRecordHeaderMapper.
 */
package app.core;

import android.content.Context;

public class EquipmentCatalog implements StatusSource {

    /**
     * Package visible so that LoadingRecordHeaderMapper can load strings and drawables through it.
     */
    final Context context;

    private final ItemListLoader source;

    public EquipmentCatalog(Context context, ItemListLoader source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public Observable<TaskHeader2> loadStatus() {
        return Observable.create(new OnSubscribeMap(source.loadItems(), new LoadingRecordHeaderMapper(this)));
    }

}
