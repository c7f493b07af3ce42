/*
 * Takes an untyped value, casts it to an editable text, and submits its string content as a remark
 * through the host's presenter.
 */
package app.core;

import android.text.Editable;

import app.core.Action1;

class EditableTextConsumer implements Action1
{
	final ClickTarget host;

	EditableTextConsumer(ClickTarget target)
	{
		this.host = target;
	}

	@Override
	public void call(Object obj)
	{
		this.sendQuery((Editable) obj);
	}

	public void sendQuery(Editable editable)
	{
		((InventoryOverviewActions) host.presenter).submitRemark(editable.toString());
	}
}
