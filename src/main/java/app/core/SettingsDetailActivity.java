/*
 * Dialog activity that shows the libraries text from an HTML string resource with clickable links.
 * It closes from its close button or from any command button. Its presenter, a
 * LibrariesDialogPresenter, comes from applyDimAmount by way of createPresenter.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.TextView;

public class SettingsDetailActivity extends BaseDialogActivity implements LibrariesDialogView {

    @Override
    protected DialogEvents createPresenter() {
        return applyDimAmount();
    }

    public SettingsDetailActivity() {
        super(SettingsDetailActivity.class.getName());
    }

    private static void setTrimmedHtml(TextView view, String html) {
        setHtmlText(view, html);
        // This touch listener is what invokes the ClickableSpans in the text.
        view.setOnTouchListener(new ClickableSpanTouchListener());
    }

    public static void setHtmlText(TextView view, String html) {
        // Null or empty HTML clears the text instead of being parsed.
        view.setText(TextUtils.isEmpty(html) ? null : trimTrailingWhitespace(Html.fromHtml(html)));
    }

    private static CharSequence trimTrailingWhitespace(CharSequence source) {
        if(TextUtils.isEmpty(source)) {
            return source;
        } else {
            int i = source.length();

            // Walks back from the end past whitespace; for "abc \n", i goes from 5 to 3 and "abc"
            // is returned, and all-whitespace input yields an empty sequence.
            while(i > 0 && Character.isWhitespace(source.charAt(i - 1))) {
                --i;
            }

            return source.subSequence(0, i);
        }
    }

    @Override
    protected void initViews() {
        TextView libs = (TextView)this.findViewById(R.id.text_libraries);
        String text = this.getContext().getString(R.string.libraries_text);
        setTrimmedHtml(libs, text);
        ImageButton btnClose = (ImageButton)this.findViewById(R.id.libraries_dialog_btnClose);
        btnClose.setOnClickListener(new CloseDialogListener(this));
    }

    @Override
    protected void bindButtons(int cmd) {
        // Every command button closes the dialog, whatever cmd is.
        this.finish();
    }

    protected LibrariesDialogPresenter applyDimAmount() {
        return new LibrariesDialogPresenter(this);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.libraries_dialog_layout;
    }

    @Override
    public Context getContext() {
        // The activity is its own Context, which initViews uses to load the string resource.
        return this;
    }
}
