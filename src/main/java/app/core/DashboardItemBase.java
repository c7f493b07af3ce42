/*
 * Holds the context, the shared card views and the two scheduler providers, and drives each card's
 * lifecycle through three hooks that subclasses fill in. bindView inflates the shared layout and
 * looks up the icon, caption, badge and progress views, which subclasses then style. start
 * registers on the default EventBus only when isEventDriven is true, and then calls subscribe.
 * stop only calls unsubscribe and leaves bus registration to unregister.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * This base class shares common properties, e.g. the current context, and utility methods.
 * It basically implements the lifecycle mechanisms required for this class.
 */

public abstract class DashboardItemBase implements DashboardItem {

    private final Context context;

    private View rootView;

    protected TextView   titleView;
    protected ImageView  iconView;
    protected TextView   captionView;
    protected ProgressBar progressBar;
    /**
     * Subclasses pass the primary scheduler to subscribeOn for the query and the secondary one to
     * observeOn for delivery.
     */
    protected final SubscribeSchedulerProvider primaryDataSource;
    protected final ObserveSchedulerProvider secondaryDataSource;

    public DashboardItemBase(final Context context, final SubscribeSchedulerProvider primary, final ObserveSchedulerProvider secondary) {

        this.context = context;

        this.primaryDataSource = primary;
        this.secondaryDataSource = secondary;
    }

    @Override
    public void bindView(final ViewGroup root) {

        // attachToRoot is false, so the view is not added to root here; the caller adds what
        // getView returns.
        rootView = LayoutInflater.from(context).inflate(R.layout.dashboard_item_layout, root, false);
        iconView = (ImageView)rootView.findViewById(R.id.dashboard_item_imgIcon);
        captionView = (TextView)rootView.findViewById(R.id.dashboard_item_txtCaption);
        titleView = (TextView)rootView.findViewById(R.id.dashboard_item_txtDescription);
        progressBar = (ProgressBar)rootView.findViewById(R.id.dashboard_item_prgBar);
        // bindView must run before start, because the listeners write to titleView and the other
        // views set here, which stay null until then.
        titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void start() {
        if (isEventDriven()) {

            EventBus.getDefault().register(this);
        }

        subscribe();
    }

    @Override
    public void unregister() {

        // This check lets unregister run on a card that never registered, such as one that is not
        // event-driven.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void stop() {

        unsubscribe();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    protected String getString(final int id) {

        return context.getString(id);
    }

    public Context getContext() {
        return context;
    }

    protected abstract void subscribe();

    protected abstract void unsubscribe();

    protected abstract boolean isEventDriven();

}
