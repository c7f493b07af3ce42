/*
 * View contract extending ScanView2 with a callback that receives a list of InstructionList
 * entries.
 */
package app.core;

import java.util.List;

public interface ShipmentItemsView extends ScanView2{

    public void showItems(List<InstructionList> items);
}
