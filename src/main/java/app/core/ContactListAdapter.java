/*
 * Binds each contact to a row showing its name and a formatted phone number. Row views are reused,
 * and their text views are cached in a ViewHolder stored as the row's tag so lookups happen once
 * per row.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter to display contacts.
 */
public class ContactListAdapter extends ArrayAdapter<LocalizedName> {

    private final LayoutInflater inflater;
    /**
     * This is the same list given to the base adapter; getView reads rows from it directly.
     */
    private final List<LocalizedName> contacts;

    public ContactListAdapter(Context context, List<LocalizedName> contacts) {
        super(context, R.layout.contact_listitem_layout, contacts);
        this.inflater = LayoutInflater.from(context);
        this.contacts = contacts;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new rows inflate and look up their views; recycled rows reuse the holder stored in
        // their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.contact_listitem_layout, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.contact_listitem_txtName);
            holder.phoneView = (TextView) convertView.findViewById(R.id.contact_listitem_txtPhoneNumber);
            convertView.setTag(holder);
        }
        ViewHolder tag = (ViewHolder) convertView.getTag();
        LocalizedName contact = contacts.get(position);
        // Null entries are not bound. The category value is formatted as a phone number with
        // PhoneNumberUtils.
        if (contact != null) {
            tag.nameView.setText(contact.getName());
            tag.phoneView.setText(PhoneNumberUtils.formatNumber(contact.getCategory()));
        }
        return convertView;
    }

    static class ViewHolder {

        TextView nameView;
        TextView phoneView;

        private ViewHolder() {
        }
    }
}
