/*
 * Feeds LogoutReason rows to a RecyclerView and leaves view types and holder creation to a
 * LogoutReasonViewFactory. The adapter passes itself as the LogoutReasonProvider, so holders look
 * up the clicked reason by adapter position.
 */
package app.core;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class LogoutReasonAdapter extends RecyclerView.Adapter<ReasonViewHolder> implements LogoutReasonProvider {

    private final LogoutReasonViewFactory viewFactory;

    public LogoutReasonAdapter(LogoutReasonViewFactory viewFactory) {

        this.viewFactory = viewFactory;
    }

    /**
     * Starts empty, so the item count is 0 until setReasons is called.
     */
    private List<LogoutReason> reasons = new ArrayList<>();

    @Override
    public ReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return viewFactory.createViewHolder(parent, viewType, this);
    }

    @Override
    public void onBindViewHolder(ReasonViewHolder holder, int position) {

        holder.bind(reasons.get(position));

    }

    @Override
    public int getItemCount() {

        return reasons.size();
    }

    @Override
    public int getItemViewType(int position) {

        return viewFactory.getItemViewType(reasons.get(position));
    }

    @Override
    public LogoutReason getReason(int position) {

        return reasons.get(position);
    }

    public void setReasons(List<LogoutReason> reasons) {

        // The list is stored, not copied, so later changes to it only show after another notify. A
        // null list would make getItemCount throw.
        this.reasons = reasons;
        notifyDataSetChanged();
    }
}
