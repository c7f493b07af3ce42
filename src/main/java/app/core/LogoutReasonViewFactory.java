/*
 * Chooses the view type for a reason and builds the matching holder.
 */
package app.core;

import android.view.ViewGroup;

public interface LogoutReasonViewFactory {

    int getItemViewType(LogoutReason reason);

    ReasonViewHolder createViewHolder(ViewGroup parent, int viewType, LogoutReasonProvider provider);

}
