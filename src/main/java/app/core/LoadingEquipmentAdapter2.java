/*
 * Binds a list of LoadingRecord items to rows of one fixed layout in a RecyclerView; setItems
 * swaps in a new list and redraws every row.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Shows one row per LoadingRecord item: a text built from its code and quantity, plus the bare quantity.
 */
class LoadingEquipmentAdapter2 extends RecyclerView.Adapter {

	private final Context context;
	/**
	 * Null until setItems is called; meanwhile the adapter reports zero rows, so bindItem is never
	 * reached.
	 */
	private List<LoadingRecord> items;

	LoadingEquipmentAdapter2(Context context) {
		this.context = context;
	}

	@Override

	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
		// The view type is ignored because every row uses the same layout.
		return inflateItemView(parent, i);
	}

	public ItemViewHolder inflateItemView(ViewGroup parent, int viewType) {
		// attachToRoot is false so the RecyclerView itself adds the row to the parent.
		View rowView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.loading_equipment_documentation_confirmation_listitem_layout, parent, false);
		return new ItemViewHolder(rowView);
	}

	@Override

	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((ItemViewHolder) holder, position);
	}

	public void bindItem(ItemViewHolder holder, int position) {
		LoadingRecord item = items.get(position);
		holder.typeText.setText(EquipmentTexts.formatReversed(context, item.getCode(), item.getQuantity()));
		holder.amountText.setText(String.valueOf(item.getQuantity()));
	}

	@Override
	public int getItemCount() {
		if (items == null) {
			return 0;
		}
		return items.size();
	}

	public void setItems(List<LoadingRecord> items) {
		// The caller's list is kept, not copied, so later changes to it show up on the next
		// rebind.
		this.items = items;
		notifyDataSetChanged();
	}

	public class ItemViewHolder extends RecyclerView.ViewHolder {

		final TextView amountText;
		final TextView typeText;

		public ItemViewHolder(View view) {
			super(view);
			typeText =
					(TextView) view.findViewById(R.id.loading_equipment_documentation_confirmation_txtType);
			amountText =
					(TextView) view.findViewById(R.id.loading_equipment_documentation_confirmation_txtAmount);
		}
	}
}
