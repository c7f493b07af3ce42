/*
 * Maps a Long id to its name by looking it up in the storage of the owner presenter's store.
 */
package app.core;

class NameFormatter implements Func1<Long, String> {
    final LoadingEquipmentPresenter4 owner;

    NameFormatter(LoadingEquipmentPresenter4 owner) {
        this.owner = owner;
    }

    @Override
    public String call(Long value) {
        return formatName(value);
    }

    public String formatName(Long value) {
        return owner.store.getStorage().nameOf(value);
    }
}
