/*
 * Shows a titled list of choices and closes with the chosen entry's value as the result code. The
 * Builder collects the title, icon and entries. onCreate wraps the entries in a
 * ContextMenuAdapter, and a ContextMenuItemClickListener reads the tapped entry back from that
 * adapter. The menu has no buttons, so it ends either through a choice or, when cancelable,
 * through a cancel that does not call the result listener.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class ContextMenuDialog extends BaseDialog<ContextMenuDialog.Builder> {
    private final String title;
    private final int iconRes;
    private final List<ChoiceItem> entries;

    /**
     * Package-private and set in onCreate; ContextMenuItemClickListener reads it, so item clicks
     * depend on onCreate having run first.
     */
    ContextMenuAdapter adapter;

    private ContextMenuDialog(Builder builder) {
        super(ContextMenuDialog.class.getName(), builder);
        this.title = builder.title;
        this.iconRes = builder.iconRes;
        this.entries = builder.entries;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.context_menu_layout);
        adapter = new ContextMenuAdapter(getContext());
        // The builder's list is handed over as the same reference, so changes to it reach the
        // adapter only through another setEntries call.
        adapter.setEntries(entries);

        ListView listView = (ListView) findViewById(R.id.context_menu_lstEntries);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ContextMenuItemClickListener(this));

        TextView txtTitle = (TextView) findViewById(R.id.context_menu_txtTitle);
        // Unlike AlertDialog, the title view is always shown, even when the title is empty.
        txtTitle.setText(title);

        if (iconRes > 0)
            txtTitle.setCompoundDrawablesWithIntrinsicBounds(
                    getContext().getResources().getDrawable(iconRes), null, null, null);
    }

    public static final class Builder extends DialogBuilder2 {
        private String title;
        private int iconRes;
        private List<ChoiceItem> entries;

        @Override
        public final BaseDialog build() {
            // As in AlertDialog.Builder, build shows the menu at once.
            return buildAndShow();
        }

        public Builder(Context context) {
            super(context);
        }

        public final Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public final Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public final Builder setEntries(List<ChoiceItem> entries) {
            this.entries = entries;
            return this;
        }

        public final ContextMenuDialog buildAndShow() {
            ContextMenuDialog d = new ContextMenuDialog(this);
            d.show();
            return d;
        }
    }

}
