/*
 * Base fragment with helpers that append read-only detail rows to a LinearLayout:
 * caption-and-value rows, bullet rows, date rows, start and end rows, headers, spacers and images.
 * Most helpers inflate the row's layout with the parent passed only for its layout parameters,
 * fill it in, and add it at the end, so rows appear in call order. addRow, addItem, addListItem
 * and addIconItem all lead into addIconListItem, which skips blank values.
 */
package app.core;

import kam.android.ids.R;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public abstract class DetailItemBuilder<P extends ScanPresenter2> extends BaseScanFragment<P> {
    public DetailItemBuilder(String tag) {
        super(tag);
    }

    /**
     * The view is built in code from the host context, so the caller must supply the layout
     * parameters that inflation would otherwise provide.
     */
    protected void addImage(ViewGroup parent, Drawable image, LinearLayout.LayoutParams layoutParams) {
        ImageView imageView = new ImageView(getHostContext());
        imageView.setImageDrawable(image);
        imageView.setLayoutParams(layoutParams);
        parent.addView(imageView);
    }

    protected void addDate(LinearLayout parent, DateValue date) {
        LinearLayout layout = (LinearLayout) getInflater().inflate(R.layout.detail_item_default_layout, parent, false);
        TextView txtCaption = (TextView) layout.findViewById(R.id.detail_default_item_txtCaption);
        txtCaption.setText(getStringResource(R.string.detail_date));

        TextView txtValue = (TextView) layout.findViewById(R.id.detail_default_item_txtValue);
        // TextViewFormatter decides how the date is written; the caption always comes from the
        // detail_date string.
        TextViewFormatter.setInterval(txtValue, date);

        parent.addView(layout);
    }

    protected void addTimeRow(LinearLayout parent, String caption, LocalDateTimeValue value) {
        LinearLayout layout = (LinearLayout) getInflater().inflate(R.layout.detail_item_default_layout, parent, false);
        TextView txtCaption = (TextView) layout.findViewById(R.id.detail_default_item_txtCaption);
        txtCaption.setText(caption);

        TextView txtValue = (TextView) layout.findViewById(R.id.detail_default_item_txtValue);
        TextViewFormatter.setDateOnly(txtValue, value);

        parent.addView(layout);
    }

    protected void addStartEndRow(LinearLayout parent, LocalDateTimeValue start, LocalDateTimeValue end, boolean showCaption) {
        LinearLayout layout = (LinearLayout) getInflater().inflate(R.layout.detail_item_start_end_layout, parent, false);

        if (! showCaption) {
            layout.findViewById(R.id.detail_start_end_item_txtCaptionStart).setVisibility(View.GONE);
            layout.findViewById(R.id.detail_start_end_item_txtCaptionEnd).setVisibility(View.GONE);
        }

        TextView txtStart = (TextView) layout.findViewById(R.id.detail_start_end_item_txtStart);
        TextViewFormatter.setDate(txtStart, start);

        TextView txtEnd = (TextView) layout.findViewById(R.id.detail_start_end_item_txtEnd);
        TextViewFormatter.setDate(txtEnd, end);

        parent.addView(layout);
    }

    protected void addBulletRow(LinearLayout parent, String caption, String value) {
        // An empty value drops the whole row, while an empty caption only hides the caption.
        if (TextUtils.isEmpty(value))
            return;
        LinearLayout layout = (LinearLayout) getInflater().inflate(R.layout.detail_item_default_bullet_layout, parent, false);

        TextView txtCaption = (TextView) layout.findViewById(R.id.detail_generic_item_txtCaption);
        if (! TextUtils.isEmpty(caption)) {
            txtCaption.setText(caption);
        } else {
            txtCaption.setVisibility(View.GONE);
        }

        TextView txtValue = (TextView) layout.findViewById(R.id.detail_generic_item_txtValue);
        txtValue.setText(value);

        parent.addView(layout);
    }

    protected void addRow(LinearLayout parent, String caption, String value) {
        addItem(parent, caption, value, null);
    }

    protected void addItem(LinearLayout mainLayout, String caption, String value,
                           LinearLayout.LayoutParams layoutParams) {
        // Wraps the value in a one-element list with no icon. A null value gives a list that is
        // not empty but is blank, so no row is added.
        addIconListItem(mainLayout, -1, caption, Collections.singletonList(value), layoutParams);
    }

    protected void addListItem(LinearLayout mainLayout, String caption, List<String> values,
                               LinearLayout.LayoutParams layoutParams) {
        addIconListItem(mainLayout, -1, caption, values, layoutParams);
    }

    protected void addIconItem(LinearLayout mainLayout, int iconRes, String caption, String value,
                               LinearLayout.LayoutParams layoutParams) {
        addIconListItem(mainLayout, iconRes, caption, Collections.singletonList(value), layoutParams);
    }

    protected void addIconListItem(LinearLayout mainLayout, int iconRes, String caption, List<String> values,
                                   LinearLayout.LayoutParams layoutParams) {
        // Adds nothing when the list is empty or every entry is null or only whitespace; the list
        // itself must not be null.
        if (values.isEmpty() || isBlank(values))
            return;
        LinearLayout layout = (LinearLayout) getInflater().inflate(R.layout.detail_item_default_layout, mainLayout, false);
        if (layoutParams != null)
            layout.setLayoutParams(layoutParams);

        TextView txtCaption = (TextView) layout.findViewById(R.id.detail_default_item_txtCaption);
        if (! TextUtils.isEmpty(caption)) {
            txtCaption.setText(caption);
        } else {
            txtCaption.setVisibility(View.GONE);
        }
        // A positive icon id forces the caption visible, so the icon shows even when there is no
        // caption text.
        if (iconRes > 0) {
            txtCaption.setVisibility(View.VISIBLE);
            txtCaption.setCompoundDrawablesWithIntrinsicBounds(getAppResources().getDrawable(iconRes), null, null, null);
        }

        TextView txtValue = (TextView) layout.findViewById(R.id.detail_default_item_txtValue);
        StringBuilder valueText = new StringBuilder();
        // Entries are joined with newlines, and a null or empty entry still takes a line: for
        // example, A, null, B gives A, then an empty line, then B.
        for (int i = 0; i < values.size(); i++) {
            if (i > 0)
                valueText.append("\n");
            String value = values.get(i);
            if (! TextUtils.isEmpty(value))
                valueText.append(value);
        }
        txtValue.setText(valueText.toString());

        mainLayout.addView(layout);
    }

    private boolean isBlank(List<String> values) {
        for (String v : values) {
            // Entries made only of whitespace count as blank here, but when the row is added
            // anyway, the join writes them unchanged.
            if (v != null && !TextUtils.isEmpty(v.trim()))
                return false;
        }
        return true;
    }

    protected void addHeader(LinearLayout mainLayout, String header) {
        // Skips a null or empty header.
        if (TextUtils.isEmpty(header))
            return;
        View view = getInflater().inflate(R.layout.detail_header_item_layout, mainLayout, false);
        TextView txtHeader = (TextView) view.findViewById(R.id.detail_header_item_txtHeader);
        txtHeader.setText(header);

        mainLayout.addView(view);
    }

    protected void addSpace(LinearLayout mainLayout) {
        // Adds no spacer before the first row; this two-argument inflate attaches the spacer to
        // mainLayout directly.
        if (mainLayout.getChildCount() > 0)
            getInflater().inflate(R.layout.detail_item_space, mainLayout);
    }

}
