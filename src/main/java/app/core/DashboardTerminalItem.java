/*
 * Shows the total from MatchRepository.observeMatchCounts() as the terminal card's badge, and
 * shows how many of them match as a progress bar. start registers the card on the event bus and
 * subscribes. Each ContainerDescription, OrderStopGroup, StopGroup or StopCollection event of type
 * 0 subscribes again. subscribe runs the query on the primary scheduler and delivers the
 * MatchCounts, on the secondary one, to a TerminalListener that calls showTerminal.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import rx.Scheduler;

/**
 * Updates its view with the terminal counts. The badge shows the total, and a progress bar indicates how many of them match.
 * Listens to related events and subsequently refreshes the items content.
 */

public class DashboardTerminalItem extends DashboardItemBase {

    private static final Logger LOG = LoggerFactory.getLogger(DashboardTerminalItem.class.getName());

    private final MatchRepository terminalSource = new MatchRepository();

    private Subscription2 subscription;

    public DashboardTerminalItem(final Context context, final SubscribeSchedulerProvider primary, final ObserveSchedulerProvider secondary) {
        super(context, primary, secondary);
    }

    @Override
    public int getTitleResId() {
        return R.id.dashboard_item_terminal;
    }

    @Override
    public void bindView(final ViewGroup container) {

        super.bindView(container);

        iconView.setImageResource(R.drawable.ic_dashboard_terminal);
        iconView.setContentDescription(getString(R.string.dashboard_item_terminal));
        captionView.setText(getString(R.string.dashboard_item_terminal));
        // The bar in the shared layout is shown because showTerminal fills it.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isEventDriven() {
        return true;
    }

    @Override
    protected void subscribe() {
        Single<MatchCounts> observable2 = terminalSource.observeMatchCounts();

        Scheduler scheduler = secondaryDataSource.getScheduler();
        Single<MatchCounts> publicationScheduler = null;

        // A scalar single uses its own observeOn, and other singles are wrapped in
        // SingleObserveOn; both move delivery to the secondary scheduler.
        if (observable2 instanceof ScalarSynchronousSingle) {

            publicationScheduler = ((ScalarSynchronousSingle)observable2).observeOn(scheduler);
        }
        else {

            publicationScheduler = Single.create(new SingleObserveOn<MatchCounts>(observable2, scheduler));
        }

        subscription = publicationScheduler.subscribeOn(primaryDataSource.getScheduler()).subscribe(new TerminalListener(this), Actions.errorNotImplemented());
    }

    /**
     * The badge shows the total, and the bar runs from 0 to total with matching as its progress;
     * for example, total 8 and matching 5 give badge 8, bar 5 of 8 and the description 5/8.
     */
    void showTerminal(final MatchCounts pj) {

        titleView.setText(String.valueOf(pj.getTotal()));

        progressBar.setMax(pj.getTotal());
        progressBar.setProgress(pj.getMatching());
        progressBar.setContentDescription(pj.getMatching() + "/" + pj.getTotal());
    }

    @Override
    protected void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public void onEvent(final ContainerDescription container) {
        LOG.debug("Event {} received.", container);

        // Unlike the orders and stops cards, this card reloads on type 0. Events of other types
        // are only logged, and the three handlers below apply the same test.
        if (container.getContainer().getType() == 0)  {

            subscribe();
        }
    }

    public void onEvent(final OrderStopGroup stopGroup) {
        LOG.debug("Event {} received.", stopGroup);

        if (stopGroup.getType() == 0)  {

            subscribe();
        }
    }

    public void onEvent(final StopGroup stopGroup) {
        LOG.debug("Event {} received.", stopGroup);

        if (stopGroup.getType() == 0)  {

            subscribe();
        }
    }

    public void onEvent(final StopCollection stopGroup) {
        LOG.debug("Event {} received.", stopGroup);

        if (stopGroup.getType() == 0)  {

            subscribe();
        }
    }

    @Override
    public String getHintWhenNew() {
        return getString(R.string.dashboard_hint_terminal);
    }

    /**
     * Reads the repository's match count on each call instead of a flag kept by the listener, so
     * the hint follows getMatchCount rather than the last delivered MatchCounts.
     */
    @Override
    public boolean hasHint() {
        return terminalSource.getMatchCount() > 0;
    }

    @Override
    public String getHintWhenEmpty() {
        return getString(R.string.dashboard_hint_no_operation_list_available);
    }

}
