/*
 * Shows a modal alert built from an AlertDialog.Builder. The builder collects a title, an icon, a
 * message, optional detail text and up to three button labels, and the private constructor copies
 * them. onCreate then binds them to the alert layout. Each button's listener ends the dialog
 * through BaseDialog.finishWithResult, which passes its code to the builder's result listener. The
 * detail text starts hidden, and an expand icon fades it in or out.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class AlertDialog extends BaseDialog<AlertDialog.Builder> {
    private final String message;
    private final String detailMessage;
    private final String title;
    private final int iconRes;
    private final String positiveText, negativeText, neutralText;

    /**
     * Private, so the Builder is the only way to create the dialog; every field is copied once
     * here and stays fixed for the dialog's life.
     */
    private AlertDialog(Builder builder) {
        super(AlertDialog.class.getName(), builder);
        this.title = builder.title;
        this.iconRes = builder.iconRes;
        this.message = builder.message;
        this.detailMessage = builder.detailMessage;
        this.positiveText = builder.positiveText;
        this.negativeText = builder.negativeText;
        this.neutralText = builder.neutralText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_layout);
        View titleLayout = findViewById(R.id.alert_content_cntTitle);
        // An empty title hides the whole title container, so the icon can only appear together
        // with a title.
        if (StringUtils.isEmpty(title)) {
            titleLayout.setVisibility(View.GONE);
        } else {
            TextView txtTitle = (TextView) findViewById(R.id.alert_content_txtTitle);
            txtTitle.setText(title);
            // Only positive resource ids are applied; the int default of 0 leaves the title
            // without an icon.
            if (iconRes > 0) {
                txtTitle.setCompoundDrawablesWithIntrinsicBounds(
                        getContext().getResources().getDrawable(iconRes), null, null, null);
            }
        }

        TextView txtMessage = (TextView) findViewById(R.id.alert_content_txtMessage);
        txtMessage.setText(message);

        ImageView imgExpand = (ImageView) findViewById(R.id.alert_content_imgShowDetail);
        TextView txtDetailMessage = (TextView) findViewById(R.id.alert_content_txtDetailMessage);
        txtDetailMessage.setText(detailMessage);
        // The detail text always starts hidden, and the expand icon is shown only when there is
        // detail text to reveal.
        txtDetailMessage.setVisibility(View.GONE);
        imgExpand.setVisibility(StringUtils.isEmpty(detailMessage) ? View.GONE : View.VISIBLE);
        imgExpand.setOnClickListener(new ToggleTextClickListener(this, txtDetailMessage));

        Button btnPositive = (Button) findViewById(R.id.alert_content_btnPositive);
        // The positive button is always visible and clickable; without a label it falls back to
        // the ok string, so every alert has at least one way to close.
        btnPositive.setOnClickListener(new AlertPositiveClickListener(this));
        if (! TextUtils.isEmpty(positiveText)) {
            btnPositive.setText(positiveText);
        } else {
            btnPositive.setText(R.string.ok);
        }
        Button btnNegative = (Button) findViewById(R.id.alert_content_btnNegative);
        // The negative and neutral buttons exist only when given a non-empty label
        // (TextUtils.isEmpty is true for null and for ""); otherwise they are hidden and get no
        // listener.
        if (! TextUtils.isEmpty(negativeText)) {
            btnNegative.setText(negativeText);
            btnNegative.setOnClickListener(new AlertNegativeClickListener(this));
        } else {
            btnNegative.setVisibility(View.GONE);
        }

        Button btnNeutral = (Button) findViewById(R.id.alert_content_btnNeutral);
        if (! TextUtils.isEmpty(neutralText)) {
            btnNeutral.setText(neutralText);
            btnNeutral.setOnClickListener(new AlertNeutralClickListener(this));
        } else {
            btnNeutral.setVisibility(View.GONE);
        }
    }

    public static final class Builder extends DialogBuilder2 {
        private String message, detailMessage, title, positiveText, negativeText, neutralText;
        private int iconRes;

        @Override
        public final BaseDialog build() {
            return buildAndShow();
        }

        public Builder(Context context) {
            super(context);
        }

        public final Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public final Builder setDetailMessage(String message) {
            this.detailMessage = message;
            return this;
        }

        public final Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public final Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public final Builder setPositiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public final Builder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        public final Builder setNeutralText(String text) {
            this.neutralText = text;
            return this;
        }

        /**
         * Constructs the dialog without showing it; the caller must call show, which runs onCreate
         * and binds the views.
         */
        public final AlertDialog build2() {
            return new AlertDialog(this);
        }

        public final AlertDialog buildAndShow() {
            AlertDialog d = new AlertDialog(this);
            d.show();
            return d;

        }
    }

}
