/*
 * Click handler that marks the tapped row selected in the owning fragment's adapter and has the
 * presenter save that item.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener3 implements android.widget.AdapterView.OnItemClickListener {
    final TrainingSelectionFragment owner;

    ItemClickListener3(TrainingSelectionFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Setting the position first makes getSelectedItem return the tapped item, never null.
        owner.adapter.setSelectedPosition(position);
        ((TrainingSelectionPresenter) owner.presenter).saveSelection(owner.adapter.getSelectedItem());
    }
}
