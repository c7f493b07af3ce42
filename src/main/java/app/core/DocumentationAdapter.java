/*
 * Shows one row per LoadingRecord in a RecyclerView, where a count can be typed or changed with
 * add and remove buttons. Rows never change records themselves: each click and each text edit
 * goes, with the row's adapter position, to the DocumentationRowListener, which the documentation
 * activity supplies as its presenter. After a button click every row is bound again, and after an
 * edit the listener's boolean answer decides whether the cursor is sent back into the field. The
 * item list is null until setItems is called, and that reads as no rows.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

class DocumentationAdapter extends RecyclerView.Adapter<DocumentationAdapter.DocumentationViewHolder> {

    private final Context context;
    /**
     * Shared by every view holder; each one receives it through its constructor.
     */
    private final DocumentationRowListener rowListener;

    /**
     * Null until setItems is called, and getItemCount treats null as zero rows. The list is held
     * by reference, so later changes to it show on the next redraw.
     */
    private List<LoadingRecord> items;

    DocumentationAdapter(Context context, DocumentationRowListener changeListener) {
        this.context = context;
        this.rowListener = changeListener;
    }

    @Override
    public DocumentationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.loading_equipment_documentation_collection_listitem_layout, parent, false);

        // Each holder gets the adapter's listener so it can report its own clicks and edits.
        return new DocumentationViewHolder(view, this.rowListener);
    }

    @Override
    public void onBindViewHolder(DocumentationViewHolder holder, int position) {

        final LoadingRecord item = this.items.get(position);
        // The type label is formatted from both the code and the quantity, so it also changes when
        // the count changes.
        holder.typeText.setText(EquipmentTexts.formatReversed(this.context, item.getCode(), item.getQuantity()));
        // Setting the text fires the holder's TextWatcher, so binding a row also reports its
        // quantity to onAmountChanged.
        holder.amountInput.setText(String.valueOf(item.getQuantity()));
    }

    @Override
    public int getItemCount() {

        if (this.items == null) {
            return 0;
        }

        return this.items.size();
    }

    public void setItems(List<LoadingRecord> items) {

       this.items = items;
       // Redraws every row; no finer-grained change notices are used.
       this.notifyDataSetChanged();
    }

    /**
     * Implemented by the documentation presenter. The positions come from getAdapterPosition and
     * can be RecyclerView.NO_POSITION (-1) while a row is being removed or a layout is pending.
     */
    interface DocumentationRowListener {
        void onAddClicked(int position);
        void onRemoveClicked(int position);
        /**
         * Returns false when newAmount is not accepted, which makes the holder move the cursor and
         * focus back to the field.
         */
        boolean onAmountChanged(int position, String newAmount);
    }

    /**
     * Listeners are registered once, in the constructor, and stay with the holder when
     * RecyclerView reuses it for another position.
     */
    public class DocumentationViewHolder extends RecyclerView.ViewHolder
          implements View.OnClickListener, TextWatcher {

        final TextView typeText;
        final EditText amountInput;

        private final Button addButton;
        private final Button removeButton;

        private final DocumentationRowListener rowListener;

        public DocumentationViewHolder(View itemView, DocumentationRowListener changeListener) {
            super(itemView);

            this.rowListener = changeListener;

            this.typeText = (TextView) itemView.findViewById(R.id.loading_equipment_documentation_collection_txtType);
            this.amountInput = (EditText) itemView.findViewById(R.id.loading_equipment_documentation_collection_txtAmount);
            this.amountInput.addTextChangedListener(this);
            this.addButton = (Button) itemView.findViewById(R.id.loading_equipment_documentation_collection_cntButtonAdd);
            this.addButton.setOnClickListener(this);
            this.removeButton = (Button) itemView.findViewById(R.id.loading_equipment_documentation_collection_cntButtonRemove);
            this.removeButton.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // Any clicked view other than the add button counts as remove; only these two buttons
            // have this holder as their listener.
            if (view.equals(this.addButton)) {
                this.rowListener.onAddClicked(getAdapterPosition());
            } else {
                this.rowListener.onRemoveClicked(getAdapterPosition());
            }

            // Binds every row again from the items once the listener has handled the click, so the
            // shown counts are refreshed.
            DocumentationAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Do nothing
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The position is read at edit time and not stored, because a reused holder can be at
            // a different position.
            final boolean validAmount = this.rowListener.onAmountChanged(getAdapterPosition(), editable.toString());
            if (!validAmount) {
                // On rejection the cursor moves to the start and the field takes focus; the typed
                // text stays as it is.
                this.amountInput.setSelection(0);
                this.amountInput.requestFocus();
            }
        }
    }
}
