/*
 * Bridges expandable-list events to the activity's presenter by turning row positions into model
 * objects through the activity's adapter. A group menu press becomes showGroupDetail with that
 * group, and a child press becomes showItem with the child at both positions.
 */
package app.core;

class GroupClickForwarder implements LoadingEquipmentExpandableAdapter.ExpandableListener {
    final LoadingEquipmentActivity presenter;

    GroupClickForwarder(LoadingEquipmentActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGroupMenu(int groupPosition) {
        presenter.presenter.showGroupDetail(presenter.adapter.getGroupAt(groupPosition));
    }

    @Override
    public void onChildClick(int groupPosition, int childPosition) {
        presenter.presenter.showItem(presenter.adapter.getChildAt(groupPosition, childPosition));
    }
}
