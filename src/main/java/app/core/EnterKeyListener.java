/*
 * Submits the edit text's current content to the host when the Enter key is released.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

class EnterKeyListener implements View.OnKeyListener
{
	final ClickTarget host;

	EnterKeyListener(ClickTarget target)
	{
		this.host = target;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		// Only the key-up event acts, so one press submits once rather than on both down and up.
		// Other keys are left unconsumed.
		if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP))
		{
			host.submitText(v, ((EditText) v).getText().toString());
			return true;
		}
		return false;
	}
}
