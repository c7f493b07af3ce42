/*
 * Shows one CommandBarItem as an ActionButton inside the base_cntCommandBar container, found in
 * either an activity or a view, and forwards clicks on it to a CommandListener. Each time an item
 * is bound, the container's contents are rebuilt, and action -1 hides the bar. Until an item is
 * bound, button is null, and setHidden and setEnabled do nothing.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class CommandBar {
    private final Context context;
	private final RelativeLayout bar;
	private CommandBarItem item;
	private CommandListener listener;
	private ActionButton button;


	public interface CommandListener {
		void onCommand(CommandBarItem item);
	}

	public CommandBar(BaseActivity2 activity, CommandListener listener) {
        this.context = activity.getContext();
		this.bar = (RelativeLayout) activity.findViewById(R.id.base_cntCommandBar);
		this.listener = listener;
        // Starts with a default item whose action is -1, so getItem does not return null before
        // setItem is called.
        this.item = new CommandBarItem();
	}

    public CommandBar(View view, CommandListener listener) {
        this.context = view.getContext();
        this.bar = (RelativeLayout) view.findViewById(R.id.base_cntCommandBar);
        this.listener = listener;
        this.item = new CommandBarItem();
    }

    public static CommandBar createForActivity(BaseActivity2 activity, CommandListener listener) {
        return new CommandBar(activity, listener);
    }

    public static CommandBar createForView(View view, CommandListener listener) {
        return new CommandBar(view, listener);
    }

	public CommandBarItem getItem() {
		return item;
	}

	public void setItem(CommandBarItem btn) {
		// Returns early when the item is null, leaving the bar empty and its listener dropped.
		if (! bindItem(btn)) return;
		bindClickListener();
	}

	public void bindItemWithDelay(CommandBarItem btn, long delay) {
        if (! bindItem(btn)) return;
        // Attaches a CommandBarClickListener that passes delay on to the ThrottledClickListener
        // constructor, in place of the listener that setItem attaches.
        button.setOnClickListener(new CommandBarClickListener(this, delay));
	}

    private boolean bindItem(CommandBarItem btn) {
        // Clears the previous button first, so only one button is shown. The listener is set only
        // in the constructors, so after a null item fireClick reaches no listener, even when
        // another item is bound later.
        bar.removeAllViews();
        if (btn == null) {
            listener = null;
            return false;
        }
        this.item = btn;
        this.button = new ActionButton.Builder(context).setDrawable(btn.getIconRes())
                .setText2(btn.resolveLabel(context)).setPrefix(btn.getSubtitle()).build();
        bar.addView(button);
        // Action -1 hides the bar.
        if (item.getAction() == -1) {
            bar.setVisibility(View.GONE);
        } else {
            bar.setVisibility(View.VISIBLE);
            button.setText(btn.resolveLabel(context), btn.getSubtitle());
            button.setDrawableResourceId(btn.getIconRes());
        }
        return true;
    }

    private void bindClickListener() {
        button.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Package-private entry point for CommandBarClickListener; it passes on whichever item is
     * currently bound.
     */
    final void fireClick() {
        if (listener != null)
            listener.onCommand(this.item);
    }

    public void setHidden(boolean isHidden) {
        if (button == null) {
            return;
        }
        if (isHidden)
            bar.setVisibility(View.GONE);
        else
            bar.setVisibility(View.VISIBLE);
    }

    /**
     * true disables the button and false enables it.
     */
    public void setEnabled(boolean isDisabled) {
        if (button == null) {
            return;
        }
        if (isDisabled)
            button.setEnabled(false);
        else
            button.setEnabled(true);
    }
}
