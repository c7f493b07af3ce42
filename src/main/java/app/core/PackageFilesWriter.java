package app.core;

import java.util.List;

/**
 * Saves the signer chosen on the signer screen: it becomes the signer StopDataHolder holds for the
 * stop's orders (the telegrams of those orders read it from there).
 */
public class PackageFilesWriter implements DocumentWriter {

    private final List<Long> orderIds;

    public PackageFilesWriter(List<Long> orderIds) {
        this.orderIds = orderIds;
    }

    @Override
    public Single<Void> save(final String title, final String name, final String identification) {
        return Single.a(new SingleFromCallable<Void>(() -> {
            StopDataHolder.INSTANCE.setSigner(new Signer()
                    .setTitle(title)
                    .setName(name)
                    .setIdentification(identification));
            return null;
        }));
    }
}
