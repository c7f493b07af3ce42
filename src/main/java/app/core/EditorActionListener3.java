/*
 * Submits the text view's current text to the host when the keyboard reports the Done action.
 */
package app.core;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener3 implements TextView.OnEditorActionListener
{
	final ClickTarget host;

	EditorActionListener3(ClickTarget target)
	{
		this.host = target;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		if (actionId == EditorInfo.IME_ACTION_DONE)
		{
			host.submitText(v, v.getText().toString());
			// Returning true consumes Done. Any other action returns false, so it stays unhandled
			// here.
			return true;
		}

		return false;
	}
}
