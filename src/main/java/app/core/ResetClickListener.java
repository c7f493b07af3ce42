/*
 * On a click, fetches the element at the holder's current adapter position and notifies that
 * element's listener.
 */
package app.core;

import android.view.View;

class ResetClickListener extends ThrottledClickListener {
   final ResetButtonViewHolder holder;

    ResetClickListener(ResetButtonViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClicked(View view) {
        int position;
        // -1 means the holder has no current adapter position, and such clicks are dropped.
        if ((position = holder.getAdapterPosition()) != -1) {
            VisitableAdapter element = holder.adapter.create(position);
            element.notifyListener();
        }
    }
}
