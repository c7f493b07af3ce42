/*
 * Holds one reason row: it shows the title and, when the reason carries an intent, a detail arrow
 * at the end. Clicks look up the reason by position through the provider rather than keeping the
 * bound one.
 */
package app.core;

import android.support.v4.content.ContextCompat;
import kam.android.ids.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class ReasonViewHolder extends RecyclerView.ViewHolder {

    final LogoutReasonProvider provider;
    private final TextView reasonText;

    public ReasonViewHolder(View itemView, LogoutReasonProvider provider) {

        super(itemView);
        reasonText = (TextView) itemView.findViewById(R.id.infrastructure_logout_reason_txtReason);
        this.provider = provider;
        itemView.setOnClickListener(new ReasonItemClickListener(this));
    }

    /**
     * Also serves as the view type that the factory checks against.
     */
    public static int getLayoutId() {

        return R.layout.infrastructure_logout_reason_item_layout;
    }


    public void bind(LogoutReason reason) {

        reasonText.setText(reason.getTitle());
        if (reason.getIntent() == null) {
            // Clearing the drawables matters because holders are recycled; without this, a row
            // with no intent could keep an earlier arrow.
            reasonText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        else {
            reasonText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(reasonText.getContext(), R.drawable.ic_arrow_detail), null);
        }
    }
}
