/*
 * Shows one action button inside a command bar layout and reports its clicks to a listener. bind
 * builds the button on first use, then either updates its label, subtitle and icon or hides the
 * whole bar. RetryClickListener2 calls notifyClick, which passes the bound item to the listener.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class CommandBarView {

    public interface CommandListener {
        void onCommand(CommandBarItem action);
    }

    private final Context context;

    private final RelativeLayout commandBar;
    private CommandListener listener;
    private ActionButton button;
    /**
     * Starts as an empty item, so a click before any bind still passes a non-null value.
     */
    private CommandBarItem command;

    public CommandBarView(View commandBarView, CommandListener clickListener) {
        context = commandBarView.getContext();
        commandBar = (RelativeLayout) commandBarView.findViewById(R.id.signature_cntCommandBar);

        this.listener = clickListener;
        this.command = new CommandBarItem();
    }

    public void bind(CommandBarItem commandBarItem) {
        // A null item detaches the listener, so later clicks are ignored; the button and bar stay
        // as they were.
        if (commandBarItem == null) {
            listener = null;
            return;
        }

        command = commandBarItem;

        // The button is built and added only once; later binds reuse it.
        if (button == null) {
            button = new ActionButton.Builder(context)
                    .setDrawable(commandBarItem.getIconRes())
                    .setText2(commandBarItem.resolveLabel(context))
                    .setPrefix(commandBarItem.getSubtitle())
                    .build();
            button.setOnClickListener(new RetryClickListener2(this));
            commandBar.addView(button);
        }

        // An action of -1 hides the bar and skips updating the button's text and icon.
        if (command.getAction() == -1) {
            commandBar.setVisibility(View.GONE);
        } else {
            commandBar.setVisibility(View.VISIBLE);
            button.setText(commandBarItem.resolveLabel(context), commandBarItem.getSubtitle());
            button.setDrawableResourceId(commandBarItem.getIconRes());
        }
    }

    final void notifyClick() {
        if (listener != null) {
            listener.onCommand(command);
        }
    }

}
