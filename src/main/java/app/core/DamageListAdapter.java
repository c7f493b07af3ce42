/*
 * Shows an inventory's damage records in a RecyclerView, one row per record, with a label line and
 * the record's description. Callers pass in the records together with the report settings through
 * setDamages. At bind time, the settings' pair lists turn each record's quantity and severity
 * codes into string resources. Each row's menu button reports its adapter position to a
 * DamageClickListener. That listener must be set before rows are created, because holders capture
 * it when they are built.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;

public class DamageListAdapter extends RecyclerView.Adapter<DamageListAdapter.DamageViewHolder> {

    private final Context context;

    private List<DamageRecord> damages;
    private DamageClickListener clickListener;
    private ReportSettings summary;


    public DamageListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public DamageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yardinventory_damage_item_layout, parent, false);
        return new DamageViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(DamageViewHolder holder, int position) {
        DamageRecord damage = damages.get(position);
        // The row label is "<damage> / <remark>". For example, a quantity code paired with
        // resource A and a severity code paired with resource B give "textA / textB".
        String text = String.format("%s / %s",
                getDamageText(damage.getQuantity()),
                getRemarkText(damage.getSeverity()));
        holder.damageText.setText(text);
        holder.remarkText.setText(damage.getDescription());
    }

    /**
     * Searches the primary pairs in order. The first pair whose first element equals the code
     * supplies the string resource id in its second element, and no match yields null.
     */
    private String getDamageText(Integer code) {
        for (Pair<Integer, Integer> pair : summary.getPairs()) {
            if (pair.first.intValue() == code.intValue())
                return context.getString(pair.second);
        }
        return null;
    }

    /**
     * Does the same lookup against the secondary pairs, but a null code skips the search and
     * yields null.
     */
    private String getRemarkText(Integer code) {
        if (code != null) {
            for (Pair<Integer, Integer> pair : summary.getSecondaryPairs()) {
                if (pair.first == code.intValue())
                    return context.getString(pair.second);
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Until setDamages is called the list is null, so the adapter reports zero rows.
        return damages == null ? 0 : damages.size();
    }

    /**
     * Records and settings are replaced together because binding needs both. The full refresh then
     * rebinds every visible row.
     */
    public void setDamages(List<DamageRecord> damages, ReportSettings summary) {
        this.damages = damages;
        this.summary = summary;

        notifyDataSetChanged();
    }

    public void setClickListener(DamageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface DamageClickListener {
        void onMenuClick(int position);
    }

    public static class DamageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Held weakly, so a holder does not keep the listener alive. Once the listener is
         * collected, menu taps are ignored.
         */
        final WeakReference<DamageClickListener> listenerRef;
        final TextView damageText;
        final TextView remarkText;
        final ImageButton menuButton;

        public DamageViewHolder(View view, DamageClickListener listener) {
            super(view);
            damageText = (TextView) view.findViewById(R.id.txt_damage);
            remarkText = (TextView) view.findViewById(R.id.txt_remark);
            menuButton = (ImageButton) view.findViewById(R.id.btn_customer_menu);
            listenerRef = new WeakReference<>(listener);

            menuButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            DamageClickListener listener = listenerRef.get();
            if (listener != null) {
                // The position is read at tap time, so it reflects the adapter's current data
                // rather than the data at bind time.
                listener.onMenuClick(getAdapterPosition());
            }
        }
    }
}
