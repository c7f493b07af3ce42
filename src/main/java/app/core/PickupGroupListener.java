/*
 * Handles the add action on a pickup list group by passing that group, looked up by index, to the
 * presenter's showGroup; selectedIndex is not used.
 */
package app.core;

class PickupGroupListener implements LoadingEquipmentExpandableAdapter.ChildClickListener {
    final LoadingEquipmentPickupActivity activity;

    PickupGroupListener(LoadingEquipmentPickupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClicked(int groupIndex, int selectedIndex) {
        activity.presenter
              .showGroup(activity.adapter.getGroupAt(groupIndex));
    }
}
