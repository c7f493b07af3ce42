package app.core;

import android.view.View;
import android.widget.Button;

class ResetButtonViewHolder extends TaskViewHolder {
    RankableFactory<VisitableAdapter> adapter;

    @Override
    public void bindItem(Rankable item) {
        // Binding does nothing; the click listener looks up the item when a click arrives.
        bindReset((VisitableAdapter)item);
    }

    ResetButtonViewHolder(View view, RankableFactory adapter){
        super(view);
        this.adapter = adapter;
        // Made visible on creation. Binding never changes visibility afterwards.
        itemView.setVisibility(View.VISIBLE);

        ((Button)view.findViewById(R.Ids.reset_button_btnReset))
            .setOnClickListener(new ResetClickListener(this));
    }

    public static int getLayoutId() { return R.LayoutIds.reset_button; }

    /**
     *
     * @param element ignored
     */
    public void bindReset(VisitableAdapter element){}
}
