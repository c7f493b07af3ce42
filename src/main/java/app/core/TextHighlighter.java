package app.core;

import android.widget.TextView;

/**
 * Generic text highlighter interface. Implementations might be using colored background, underlined text,
 * other colored text, or other method for highlighting some relevant portion of a text
 */
public interface TextHighlighter {

	/**
	 * Highlights relevant fragment of text found in textView based on given criteria
	 *
	 * @param highlightCriteria String containing criterion against which textView's text is matched, and highlighted as a result
	 * @param textView           subject of highlighting
	 */
	void highlight(String highlightCriteria, TextView textView);
}
