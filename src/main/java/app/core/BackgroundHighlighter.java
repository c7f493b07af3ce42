/*
 * Marks each occurrence of a string in a TextView's text with a blue background span, and leaves
 * the view untouched when the criteria is null.
 */
package app.core;

import kam.android.ids.R;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;

import java.util.Locale;

/**
 * Highlights matches using colored background.
 */
public class BackgroundHighlighter implements TextHighlighter {

	private final int highlightColor;

	public BackgroundHighlighter(Resources resources) {
		this.highlightColor = resources.getColor(R.color.blue);
	}

	@Override
	public void highlight(String highlightCriteria, TextView textView) {

		if (highlightCriteria != null) {
			String textString = textView.getText().toString().toLowerCase(Locale.getDefault());
			int index = textString.indexOf(highlightCriteria, 0);
			Spannable s = new SpannableString(textView.getText());

			// The search restarts one character past each match, so overlapping matches are all
			// spanned: text "aaa" with criteria "aa" spans 0 to 2 and 1 to 3. The loop stops once
			// indexOf returns -1.
			for (int start = 0; start < textView.length() && index != -1
					&& (index = textString.indexOf(highlightCriteria, start)) != -1; start = index + 1) {
				s.setSpan(new BackgroundColorSpan(highlightColor), index, highlightCriteria.length() + index,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				textView.setText(s, TextView.BufferType.SPANNABLE);
			}
		}
	}
}
