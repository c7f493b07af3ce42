/*
 * Presenter contract that adds the callback for a chosen equipment item.
 */
package app.core;

public interface LoadingEquipmentView2 extends NavigationPresenter {

    void onEquipmentSelected(EquipmentItem equipmentItem);
}
