/*
 * Marks each hint task from an equipment query with scope 2, item type 4 and a multiSelect flag in
 * its extras, then returns that same task.
 */
package app.core;

class BundleConfigurer implements Func1<HintTask, HintTask> {

    final EquipmentListCall call;

    BundleConfigurer(EquipmentListCall call) {
        this.call = call;
    }

    @Override
    public HintTask call(HintTask task) {
        task.getExtras().putInt("scope", 2);
        // multiSelect is true only when there is more than one id: ids {7, 9} give true, while {7}
        // or an empty array give false.
        task.getExtras().putBoolean("multiSelect", call.source.ids.length > 1);
        task.getExtras().putInt("itemType", 4);
        return task;
    }
}
