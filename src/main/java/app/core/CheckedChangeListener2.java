/*
 * Resets the host's input hint when a toggle changes state: any shown error is cleared and the
 * allowed text length is reloaded from the inventory plugin.
 */
package app.core;

import android.widget.CompoundButton;

class CheckedChangeListener2 implements CompoundButton.OnCheckedChangeListener
{
	final ClickTarget host;

	CheckedChangeListener2(ClickTarget target)
	{
		this.host = target;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// When checked, the bounds come from the plugin settings (min level and max length). When
		// unchecked, they come from the inventory config (version and limit).
		if (isChecked)
		{
			host.inputHint.setError(null);
			host.inputHint.setMinCharacters(host.getInventoryPlugin().getSettings().getMinLevel());
			host.inputHint.setMaxCharacters(host.getInventoryPlugin().getSettings().getMaxLength());
			return;
		}
		host.inputHint.setError(null);
		host.inputHint.setMinCharacters(host.getInventoryPlugin().getInventoryConfig().getVersion());
		host.inputHint.setMaxCharacters(host.getInventoryPlugin().getInventoryConfig().getLimit());
	}
}
