/*
 * Emits one ItemEntry for each training-data record loaded for the loader's key, then completes.
 * All of this runs synchronously inside the subscription call.
 */
package app.core;

import app.core.Observable;
import app.core.Subscriber;

class ItemEmitter implements Observable.OnSubscribe {

    final ItemListLoader2 cargo;

    ItemEmitter(ItemListLoader2 cargo) {
        this.cargo = cargo;
    }

    @Override
    public void call(Object o1) {
        emit((Subscriber<? super ItemEntry>) o1);
    }

    public void emit(Subscriber<? super ItemEntry> subscriber) {
        for(ItemInfo2 pair: StoreHolder2.Instance.getStore().getLocationStore().loadTrainingData(cargo.key)) {
            // The name gets the profile's phone, the subtitle its title and the hint its first
            // name, each "0" when the record has no profile. Selected needs a verified profile,
            // and enabled copies the record's own selected flag.
            ItemEntry entry = new ItemEntry()
                    .setPath(pair.getTitle())
                    .setTitle(pair.getName())
                    .setName(cargo.iconOf(pair.getSource()))
                    .setSubtitle(cargo.labelOf(pair.getSource()))
                    .setHint(cargo.keyOf(pair.getSource()))
                    .setSelected( pair.getSource() != null && pair.getSource().isVerified())
                    .setEnabled(pair.isSelected());
            // The label is the profile's email when a profile exists; otherwise it falls back to
            // the record title.
            if (pair.getSource() != null) {
                entry.setLabel(pair.getSource().getEmail());
            } else {
                entry.setLabel(pair.getTitle());
            }
            subscriber.onNext(entry);
        }

        subscriber.onCompleted();
    }
}
