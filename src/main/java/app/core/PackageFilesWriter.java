package app.core;

import java.util.List;

/**
 * Saves the signer chosen on the signer screen: it becomes the signer StopDataHolder holds for the
 * stop's orders and the signer (name and identification) of each of the given order statuses.
 */
public class PackageFilesWriter implements DocumentWriter {

    private final List<Long> orderIds;

    public PackageFilesWriter(List<Long> orderIds) {
        this.orderIds = orderIds;
    }

    @Override
    public Single<Void> save(final String title, final String name, final String identification) {
        return Single.create(new SingleFromCallable<Void>(() -> {
            Signer signer = new Signer()
                    .setTitle(title)
                    .setName(name)
                    .setIdentification(identification);
            StopDataHolder.INSTANCE.setSigner(signer);
            // Each order status carries its signer (PICK_NAME), which its order telegram reads as getTitle,
            // and the signer's identification, which it sends in the IDENT row.
            for (long id : orderIds) {
                StopDataHolder.INSTANCE.findStopOrder(id).setTitle(signer.getFullName()).setIdentLabel(identification);
            }
            return null;
        }));
    }
}
