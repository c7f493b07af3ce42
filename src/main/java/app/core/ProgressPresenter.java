/*
 * Toggles a progress bar for presenters of any context-holding type: onHide binds the bar, and
 * setSelected switches it between visible and invisible.
 */
package app.core;

import kam.android.ids.R;
import android.view.View;
import android.widget.ProgressBar;

public class ProgressPresenter<P extends ContextHolder> extends ViewPresenter<P> implements SelectablePresenter {

    private ProgressBar progressBar;


    public ProgressPresenter(P presenter) {
        super(presenter);
    }

    @Override
    public void setSelected(boolean selected) {
        // INVISIBLE keeps the bar's layout space, and this needs onHide to have run first.
        progressBar.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onHide() {
        progressBar = (ProgressBar) findView(R.id.progress_progressBar);
    }

    @Override
    public void onShow() {

    }

    @Override
    public int getId() {
        return R.layout.progress_layout;
    }
}
