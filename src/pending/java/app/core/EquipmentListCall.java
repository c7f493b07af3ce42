package app.core;

import java.util.List;

/**
 * Runs the equipment query synchronously when called, then emits each task with configured extras.
 */
class EquipmentListCall implements Task3 {

    final EquipmentSearchSource source;

    final String typeParam;

    final String scopeParam;

    EquipmentListCall(EquipmentSearchSource source, String objectType, String objectCode) {
        this.source = source;
        this.scopeParam = objectType;
        this.typeParam = objectCode;
    }

    @Override
    public Observable2<HintTask> call() {
        return loadEquipment();
    }

    public Observable2<HintTask> loadEquipment() {
        List tasks = this.source.queryEquipment(scopeParam, typeParam);
        Observable2 taskSource = Observable2.create(new OnSubscribeFromIterable(tasks));
        return Observable2.create(new OnSubscribeMap(taskSource, new BundleConfigurer(this)));
    }
}
