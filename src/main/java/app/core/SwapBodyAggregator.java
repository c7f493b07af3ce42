/*
 * Maps a loaded SwapBody to an aggregate by querying the owner's store for the body's damages and
 * then, per damage, its photos.
 */
package app.core;

import app.core.Func1;

class SwapBodyAggregator implements Func1<SwapBody, SwapBodyAggregate> {
    final SwapBodyListLoader owner;

    SwapBodyAggregator(SwapBodyListLoader owner) {
        this.owner = owner;
    }

    @Override
    public SwapBodyAggregate call(SwapBody body) {
        SwapBodyAggregate result = new SwapBodyAggregate();
        result.setBody(body);
        result.setDamages(this.owner.store.loadDamages(body));

        // fromEntity leaves each damage with an empty photo list, so the photos come from this
        // loop.
        for (SwapBodyDamage damage : result.getDamages()) {
            damage.setPhotos(this.owner.store.loadPhotos(damage.getId()));
        }

        return result;
    }
}
