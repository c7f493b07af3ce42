/*
 * Shows a single command button in the presenter's command bar and points it at whichever
 * ButtonConfig was bound most recently. The constructor looks the bar up through the presenter's
 * parent view, so that parent must already be attached. bind() can be called repeatedly: the first
 * call creates the button, and each call then either hides it or updates it.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class ActionBarItem {
    private final RelativeLayout bar;
    private final Context context;
    private ActionButton button;

    /**
     * Uses getParent(), which ViewPresenter only sets in attachView, so the presenter must be
     * attached before this runs.
     */
    public ActionBarItem(ViewPresenter presenter) {
        context = presenter.getContext();
        bar = (RelativeLayout) presenter.getParent().findViewById(R.id.base_cntCommandBar);
    }

    public static ActionBarItem create(ViewPresenter presenter) {
        return new ActionBarItem(presenter);
    }

    public void bind(ButtonConfig action) {
        // The button is created once, using the first action's icon and label; later binds reuse
        // it instead of adding a second view to the bar.
        if (button == null) {
            button = new ActionButton.Builder(context).setDrawable(action.getIconResource()).setText2(action.getLabel(context)).build();
            bar.addView(button);
        }

        // A type of -1 hides the whole bar and detaches the click handler, so a hidden button
        // cannot fire the previous action. Label and icon are left unchanged in this case.
        if (action.getType() == -1) {
            bar.setVisibility(View.GONE);
            button.setEnabled(false);
            button.setOnClickListener(null);
        } else {
            bar.setVisibility(View.VISIBLE);
            button.setEnabled(true);
            // A new listener is made per bind, so clicks always go to the action bound last.
            button.setOnClickListener(new ActionClickListener3(this, action));
            button.setText(action.getLabel(context));
            button.setDrawableResourceId(action.getIconResource());
        }
    }
}
