/*
 * Uses the row layout resource id itself as the view type, so one layout serves every reason.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LogoutReasonViewFactoryImpl implements LogoutReasonViewFactory {

    @Override
    public int getItemViewType(LogoutReason reason) {

        return ReasonViewHolder.getLayoutId();
    }

    @Override
    public ReasonViewHolder createViewHolder(ViewGroup parent, int viewType, LogoutReasonProvider provider) {

        ReasonViewHolder holder = null;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // For any view type other than the row layout id, the method returns null.
        if (viewType == ReasonViewHolder.getLayoutId()) {
            holder = new ReasonViewHolder(itemView, provider);
        }
        return holder;
    }
}
