/*
 * Asks the user to type a value and returns it through BaseDialog.finishWithResult. onCreate binds
 * the title, then the input field with its hint and its focus and editor listeners, then the two
 * buttons, all read from the Builder it keeps. submit ends the dialog with code 0 and the text in
 * a bundle, or with code 1 when the input is empty.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class ManualInputDialog extends BaseDialog<ManualInputDialog.Builder> {
    /**
     * Kept whole instead of copied field by field, so onCreate reads the builder's values as they
     * are when the dialog is shown.
     */
    private final Builder builder;
    private EditText input;

    protected ManualInputDialog(Builder builder) {
        super(ManualInputDialog.class.getName(), builder);
        this.builder = builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_manual_input);
        bindTitle();
        bindInput();
        // Must run after setContentView because it looks up the buttons. It is private here and
        // separate from BaseDialog's private applyWindowStyle, which still dims the window when
        // the dialog is attached.
        applyWindowStyle();
    }

    private void applyWindowStyle() {
        Button btnPositive = (Button) findViewById(R.id.manual_input_btnPositive);
        Button btnNegative = (Button) findViewById(R.id.manual_input_btnNegative);
        // The labels are set exactly as given, with no fallback such as AlertDialog's ok string.
        btnPositive.setText(builder.positiveText);
        btnNegative.setText(builder.negativeText);
        btnPositive.setOnClickListener(new ActionClickListener(this));
        btnNegative.setOnClickListener(new ConfirmClickListener(this));
    }

    final void submit() {
        String value = input.getText().toString();
        if (StringUtils.isEmpty(value)) {
            // Empty input reports code 1 with no data, the same code AlertDialog's negative button
            // reports.
            finishWithResult(1, null);
        } else {
            Bundle data = new Bundle();
            // Callers read the typed text from the result bundle under the key barcode.
            data.putString("barcode", value);
            finishWithResult(0, data);
        }
    }

    private void bindInput() {
        input = (EditText) findViewById(R.id.manual_input_edtInput);
        input.setHint(builder.hint);
        input.setOnFocusChangeListener(new FocusListener(this));
        input.setOnEditorActionListener(new EditorActionListener(this));
    }

    private void bindTitle() {
        View title = findViewById(R.id.manual_input_cntTitle);
        // An empty title hides the title container; the icon is applied only when there is a title
        // and iconRes is positive.
        if (StringUtils.isEmpty(builder.title)) {
            title.setVisibility(View.GONE);
        } else {
            TextView txtTitle = (TextView) findViewById(R.id.manual_input_txtTitle);
            txtTitle.setText(builder.title);
            if (builder.iconRes > 0) {
                txtTitle.setCompoundDrawablesWithIntrinsicBounds(
                        getContext().getResources().getDrawable(builder.iconRes), null, null, null);
            }
        }
    }

    public static final class Builder extends DialogBuilder2 {
        private String title, hint;
        private int iconRes;
        /**
         * Public, so callers may also set the button labels directly instead of through the
         * setters.
         */
        public String positiveText, negativeText;

        @Override
        public final BaseDialog build() {
            // build shows the dialog at once.
            return buildAndShow();
        }

        public Builder(Context context) {
            super(context);
        }

        public final ManualInputDialog buildAndShow() {
            ManualInputDialog d = new ManualInputDialog(this);
            d.show();
            return d;
        }

        public final Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public final Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public final Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public final Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

    }

}
