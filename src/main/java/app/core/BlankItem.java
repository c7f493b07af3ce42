/*
 * A placeholder dashboard tile. It inflates the shared item layout so the adapter has a view to
 * show, but it reports itself invisible and without hints, and its lifecycle methods do nothing.
 */
package app.core;

import kam.android.ids.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BlankItem implements DashboardItem {

    private View view;


    @Override
    public String getHintWhenNew() {
        return null;
    }

    @Override
    public boolean hasHint() {
        return false;
    }

    @Override
    public boolean isVisible() {
        // ItemAdapter2.isEnabled reads this, so the tile can never be clicked.
        return false;
    }

    @Override
    public String getHintWhenEmpty() {
        return null;
    }

    @Override
    public int getTitleResId() {
        return R.id.dashboard_blank;
    }

    @Override
    public void bindView(ViewGroup parent) {
        // Inflated with attachToRoot false because getView hands this view to the adapter, which
        // returns it as the row itself.
        view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.dashboard_item_layout, parent, false);
    }

    @Override
    public void start() {

    }

    @Override
    public void unregister() {

    }

    @Override
    public void stop() {

    }

    @Override
    public View getView() {
        return this.view;
    }
}
