package app.core;

import android.content.Context;

/**
 * Exposes each loaded item as a task header.
 */
public class EquipmentCatalog implements StatusSource {

    final Context context;

    private final ItemListLoader source;

    public EquipmentCatalog(Context context, ItemListLoader source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public Single<TaskHeader2> loadStatus() {
        return Single.create(new SingleOnSubscribeMap(source.loadItems(), new LoadingRecordHeaderMapper(this)));
    }

}
