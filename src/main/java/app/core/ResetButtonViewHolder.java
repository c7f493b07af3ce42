/*
 * View holder for the reset button row of the task list. The constructor makes the row visible and
 * wires the button to a ResetClickListener. That listener fetches the adapter element at the
 * holder's position and notifies its listener. Binding stores nothing, because the row has no item
 * data to show.
 */
package app.core;

import kam.android.ids.R;
import android.view.View;
import android.widget.Button;

class ResetButtonViewHolder extends TaskViewHolder {
    ViewHolderParent<VisitableAdapter> adapter;

    @Override
    public void bindItem(Checkable2 item) {
        bindReset((VisitableAdapter)item);
    }

    ResetButtonViewHolder(View view, ViewHolderParent adapter){
        super(view);
        this.adapter = adapter;
        itemView.setVisibility(View.VISIBLE);

        ((Button)view.findViewById(R.id.reset_button_btnReset))
            .setOnClickListener(new ResetClickListener(this));
    }

    public static int getLayoutId() { return R.layout.reset_button; }

    /**
     *
     * @param element ignored
     */
    public void bindReset(VisitableAdapter element){}
}
