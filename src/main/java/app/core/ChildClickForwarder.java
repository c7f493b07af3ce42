/*
 * Turns an add-button press inside an expandable group into a presenter call. The group position
 * is resolved to its group through the activity's adapter and passed to showGroup, and the child
 * position is ignored.
 */
package app.core;

class ChildClickForwarder implements LoadingEquipmentExpandableAdapter.ChildClickListener {
    final LoadingEquipmentActivity presenter;

    ChildClickForwarder(LoadingEquipmentActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAddClicked(int groupPosition, int childPosition) {
        presenter.presenter.showGroup(presenter.adapter.getGroupAt(groupPosition));
    }
}
