/*
 * Turns the two pair lists from ReportSettings into observables that emit each pair in list order:
 * secondary pairs for damage positions, primary pairs for damage kinds.
 */
package app.core;

import android.util.Pair;

import java.util.List;

import app.core.Observable;

public class PairListProvider implements DamageOptionsSource{

    private final ReportSettings source;


    public PairListProvider(ReportSettings settings){
        this.source = settings;
    }

    @Override
    public Observable<Pair<Integer, Integer>> observeDamagePositions() {
        // The list is fetched when the method is called, not when a subscriber attaches.
        List<Pair<Integer,Integer>> list = source.getSecondaryPairs();
        return Observable.create(new OnSubscribeFromIterable(list));
    }

    @Override
    public Observable<Pair<Integer, Integer>> observeDamageKinds() {
        List<Pair<Integer,Integer>> list = source.getPairs();
        return Observable.create(new OnSubscribeFromIterable(list));
    }
}
