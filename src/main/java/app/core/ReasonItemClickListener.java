/*
 * Turns a throttled click on a reason row into notifyClicked on the LogoutReason at the holder's
 * current adapter position.
 */
package app.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ReasonItemClickListener extends ThrottledClickListener {

    final ReasonViewHolder item;

    ReasonItemClickListener(ReasonViewHolder viewHolder){

        this.item = viewHolder;
    }

    @Override
    public void onClicked(View v){

        int position = item.getAdapterPosition();
        // NO_POSITION means the row has no current item, so the click is dropped.
        if (position != RecyclerView.NO_POSITION) {
            LogoutReason reason = item.provider.getReason(position);
            reason.notifyClicked();
        }
    }
}
