/*
 * Runs the equipment query for one object type and code each time it is called, and emits the
 * resulting hint tasks after BundleConfigurer has configured each one.
 */
package app.core;

import java.util.List;
import rx.functions.Func0;

class EquipmentListCall implements Func0 {

    final EquipmentSearchSource source;

    final String typeParam;

    final String scopeParam;

    EquipmentListCall(EquipmentSearchSource source, String objectType, String objectCode) {
        this.source = source;
        // The object type goes to scopeParam and the object code to typeParam; queryEquipment
        // receives them back in that same order.
        this.scopeParam = objectType;
        this.typeParam = objectCode;
    }

    @Override
    public Observable<HintTask> call() {
        return loadEquipment();
    }

    public Observable<HintTask> loadEquipment() {
        // The query runs here, at call time, not when this object is built.
        List tasks = this.source.queryEquipment(scopeParam, typeParam);
        Observable taskSource = Observable.create(new OnSubscribeFromIterable(tasks));
        return Observable.create(new OnSubscribeMap(taskSource, new BundleConfigurer(this)));
    }
}
