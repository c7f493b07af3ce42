/*
 * Routes pickup list events to the presenter: a group menu sends the group at that position to
 * showGroupDetail, and a child tap sends the child at the group and child position to
 * openItemDetail.
 */
package app.core;

class PickupListListener implements LoadingEquipmentExpandableAdapter.ExpandableListener {
    final LoadingEquipmentPickupActivity activity;

    PickupListListener(LoadingEquipmentPickupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupMenu(int position) {
        activity.presenter.showGroupDetail(
              activity.adapter.getGroupAt(position));
    }

    @Override
    public void onChildClick(int groupPosition, int childPosition) {
        activity.presenter
              .openItemDetail(activity.adapter.getChildAt(groupPosition, childPosition));
    }
}
