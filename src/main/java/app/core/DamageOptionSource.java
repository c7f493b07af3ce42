/*
 * Adapts a DamageData to DamageOptionSource2 by wrapping its lists of damage types and of damage
 * severities in Observables built from those lists.
 */
package app.core;

import android.util.Pair;

import java.util.List;

import app.core.Observable;

public class DamageOptionSource implements DamageOptionSource2 {

    private final DamageData source;

    public DamageOptionSource(DamageData source) {
        this.source = source;
    }

    @Override
    public Observable<Pair<Integer, Integer>> getDamageTypes() {
        // The list is read once, when this method is called; a later subscription iterates that
        // same list and does not ask DamageData again.
        List<Pair<Integer, Integer>> source = this.source.getDamageTypes();
        return Observable.create(new OnSubscribeFromIterable(source));
    }

    @Override
    public Observable<Pair<Integer, Integer>> getDamageSeverities() {
        List<Pair<Integer, Integer>> source = this.source.getDamageSeverities();
        return Observable.create(new OnSubscribeFromIterable(source));
    }
}
