package app.core;

import java.util.concurrent.Callable;

/**
 * Stores a new photo of the query's order status with this file path as its caption (the photo
 * source's handleBarcode, which the photo screen calls addPhoto); answers true once it is saved.
 */
class ExistsTask implements Callable<Boolean> {
    final PackageQuery query;
    final String caption;

    ExistsTask(PackageQuery query, String caption) {
        this.query = query;
        this.caption = caption;
    }

    @Override
    public Boolean call() {
        Payment photo = new Payment()
                .setCurrency(caption)
                .setTimestamp(query.summary.getId())
                .setLocation(CadisTime.INSTANCE.now().toDateTime())
                .setRefunded(false);
        query.dataApi.savePhoto(photo);
        return true;
    }
}
