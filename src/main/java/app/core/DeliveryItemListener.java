/*
 * Opens the presenter's item dialog for the delivery list row whose menu was used, looking the
 * item up in the adapter by position.
 */
package app.core;

class DeliveryItemListener implements LoadingEquipmentAdapter.OnItemMenuListener {
    final LoadingEquipmentClosureActivity activity;

    DeliveryItemListener(LoadingEquipmentClosureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemMenu(int position) {
        activity.presenter
              .showItemDialog(activity.adapter.getItemAt(position));
    }
}
