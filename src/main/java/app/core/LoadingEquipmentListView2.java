/*
 * View contract: show an equipment list, or finish with the selected name.
 */
package app.core;

public interface LoadingEquipmentListView2 extends ActivityView {

    void showEquipmentList(EquipmentList equipmentList);

    void finishWithSelection(String selection);
}
