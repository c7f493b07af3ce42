/*
 * Backs a list of Signer rows, each inflated from signer_listitem_layout with a radio button and a
 * text showing the full name. One selected position, -1 meaning none, decides which radio button
 * is checked. setSigners and setSelectedPosition both call notifyDataSetChanged to redraw. Rows
 * are reused through a ViewHolder stored in the view tag.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

public class SignerListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;

    private List<Signer> signers;
    /**
     * -1 means nothing is selected; setSigners leaves this value unchanged.
     */
    private int selectedPosition = -1;

    public SignerListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setSigners(List<Signer> items) {
        signers = items;
        notifyDataSetChanged();
    }

    public Signer getSigner(int position) {
        return signers.get(position);
    }

    @Override
    public int getCount() {
        // signers is null before setSigners, which is reported as an empty list.
        return signers == null ? 0 : signers.size();
    }

    @Override
    public Signer getItem(int position) {
        return getSigner(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the signer.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated only when convertView is null, and the lookups are cached in the tag,
        // so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.signer_listitem_layout, parent, false);

            holder = new ViewHolder();

            holder.radioButton = (RadioButton) convertView.findViewById(R.id.signer_listitem_rbItem);
            holder.nameText = (TextView) convertView.findViewById(R.id.signer_listitem_txtName);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Signer item = signers.get(position);
        if (item == null) {
            return convertView;
        }

        if (position == selectedPosition) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        holder.nameText.setText(item.getFullName());

        return convertView;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;

        notifyDataSetChanged();
    }

    public Signer getSelectedSigner() {
        // A negative position returns null; a position past the end of the list throws from
        // List.get.
        if (selectedPosition >= 0) {
            return getSigner(selectedPosition);
        }

        return null;
    }

    static class ViewHolder {
        public RadioButton radioButton;
        public TextView nameText;

        private ViewHolder() {
        }
    }
}
