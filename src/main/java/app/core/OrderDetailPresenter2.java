package app.core;

import android.support.v4.content.ContextCompat;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.graphics.Typeface;
import android.os.Bundle;
import rx.Scheduler;

/**
 * This is the presenter to load all details for an order and to deliver them as detail pages
 * to its view. The details are reloaded when an event changes the order.
 */
public class OrderDetailPresenter2 extends BasePresenter2<DetailDialogView> {

    /**
     * Holds every load subscription; onConfirm clears them so a running load stops delivering
     * pages to the view.
     */
    private final CompositeSubscription disposables = new CompositeSubscription();

    private final long orderId;
    private final boolean refresh;

    private final ItemRepository2 repository;


    /**
     * Set from the loaded order by OrderKeyConsumer and read by both event handlers. It stays null
     * until the first order has been delivered.
     */
    String orderKey;

    /**
     * Constructs the presenter and sets the services used.
     *
     * @param v           the detail dialog view
     * @param id          the order id
     * @param flag        tells whether the details must be refreshed or not
     * @param repo        the repository to use
     * @param scheduler   the provider of the scheduler to subscribe on
     * @param router      the provider of the scheduler to observe on
     */
    public OrderDetailPresenter2(DetailDialogView v, long id, boolean flag, ItemRepository2 repo,
                                 SubscribeSchedulerProvider scheduler, ObserveSchedulerProvider router) {

        super(OrderDetailPresenter2.class.getName(), v);

        this.orderId = id;
        this.refresh = flag;
        this.repository = repo;
        this.interactor = scheduler;
        this.router = router;
    }

    /**
     * Reverses onDismiss. After this no event reaches the presenter and no running load reaches
     * the view.
     */
    @Override
    public void onConfirm() {
        super.onConfirm();

        // stop listening to events
        EventBus.getDefault().unregister(this);

        // dispose subscriptions
        disposables.clear();
    }

    /**
     * Registers before loading so events raised while the load runs are received. Such an event
     * only reloads if a stop contains the current orderKey.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();

        // start listening to events
        EventBus.getDefault().register(this);

        // load the details
        loadDetails();
    }

    /**
     * The break limits this to at most one reload per event, even when several stops contain the
     * order.
     */
    public void onEvent(StopGroup g) {
        logger.debug("Event {} received.", g);
        for (StopDescription s : g.getStops().values()) {
            if (s.getStopDescriptions().containsKey(orderKey)) {
                loadDetails();
                break;
            }
        }
    }

    /**
     * Same rule as the StopGroup handler: at most one reload per collection event.
     */
    public void onEvent(StopCollection l) {
        logger.debug("Event {} received.", l);
        for (StopDescription s : l.getStops().values()) {
            if (s.getStopDescriptions().containsKey(orderKey)) {
                loadDetails();
                break;
            }
        }
    }

    //region details

    /**
     * Loads the order details and notifies the registered subscriber.
     */
    private void loadDetails() {
        // fetch order from repository with a given strategy
        Single result = repository.fetchItemById(orderId, refresh);
        // doOnNext runs before flatMap, so orderKey is already updated when the pages for this
        // order are built.
        Observable details = Observable.create(new SingleToObservable(result.onSubscribe))
                // get the order number
                .doOnNext(new OrderKeyConsumer(this))
                // and map the order to a sequence of details
                .flatMap(new DetailsMapper(this));

        // subscribe on the scheduler of the interactor
        Scheduler subscribeScheduler = interactor.getScheduler();
        Observable subscribed;
        // A scalar source is rescheduled directly instead of being wrapped in a SubscribeOnSource.
        if (details instanceof ScalarSynchronousObservable) {
            subscribed = ((ScalarSynchronousObservable) details).scalarScheduleOn(subscribeScheduler);
        } else {
            subscribed = Observable.create(new OperatorSubscribeOn(details, subscribeScheduler));
        }

        // and deliver the result on the scheduler of the router
        Scheduler observeScheduler = router.getScheduler();
        // Bounds how many pages can queue while waiting for the router's scheduler.
        int bufferSize = RxRingBuffer.SIZE;
        Observable observed;
        if (subscribed instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
        } else {
            OperatorObserveOn operator = new OperatorObserveOn<>(observeScheduler, bufferSize);
            observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, operator));
        }

        // Each call adds a subscription and leaves earlier ones running, so a reload per event
        // means another showDetails call. All of them are dropped together in onConfirm.
        disposables.add(Observable.subscribe(new DetailsSubscriber(this), observed));
    }

    //endregion

    //region labels for details

    /**
     * Creates the order header icon and caption.
     * @param item order items
     * @return the header information
     */
    final IconLabelItem createHeader(MediaItem item) {
        // shows the order caption
        String caption = getString(DetailResources.OrderLoadingResources.getOrderDetailLoadingResId(
                item.getRetries().intValue()));

        // build a colored icon with the order caption
        InitialsDrawable icon = InitialsDrawable.builder(view.getContext())
                .setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL))
                .setTextSize(18)
                .setColor(ContextCompat.getColor(view.getContext(), R.color.list_white))
                .setDescription(new IconLabelItem()
                        .setIcon(ContextCompat.getDrawable(view.getContext(),
                                R.drawable.ic_order_large))
                        .setPriority(R.drawable.ic_order_large)
                        .setLabel(caption))
                .build();

        // header with the icon and order caption
        return new IconLabelItem().setIcon(icon).setLabel(caption);
    }


    /**
     * Creates the detail pages of an order.
     *
     * @param item the order
     * @return the summary, instructions and positions pages
     */
    final NavigationItem[] createPages(MediaItem item) {
        // return order summary, instructions and article list as details pages
        return new NavigationItem[]{
                createSummaryPage(item),
                createInstructionsPage(item),
                createPositionsPage(item)
        };
    }

    /**
     * Creates the instructions page detail view. This view is the second page.
     *
     * @param item the order
     * @return instructions page view
     */

    public NavigationItem createInstructionsPage(MediaItem item) {
        Bundle args = new Bundle();
        args.putLong("id", item.getId());

        // The title carries the fragment class name for this page, and the extras carry the order
        // id under "id".
        return new NavigationItem()
                .setTitle(OrderItemsFragment.class.getName())
                .setExtras(args)
                .setSubtitle(getString(R.string.order_detail_instructions))
                .setIdentifier("order_detail_instructions");
    }

    /**
     * Creates the positions page detail view. This view is the third page.
     *
     * @param item the order
     * @return positions page view
     */

    private NavigationItem createPositionsPage(MediaItem item) {
        Bundle args = new Bundle();
        args.putLong("id", item.getId());

        return new NavigationItem()
                .setTitle(OrderPackagingFragment.class.getName())
                .setExtras(args)
                .setSubtitle(getString(R.string.order_detail_positions))
                .setIdentifier("order_detail_positions");
    }

    /**
     * Creates the summary as the first page detail view. FTL orders use a different fragment.
     *
     * @param order the order
     * @return summary page view
     */

    public NavigationItem createSummaryPage(MediaItem order) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", order.getId());

        // The match ignores case. A null local file gives the summary fragment, because
        // equalsIgnoreCase(null) returns false.
        String page = "FTL".equalsIgnoreCase(order.getLocalFile()) ?
                OrderSectionRenderer.class.getName() : OrderDetailSummaryFragment.class.getName();

        return new NavigationItem()
                .setTitle(page)
                .setExtras(bundle)
                .setSubtitle(getString(R.string.order_detail_title))
                .setIdentifier("order_detail_summary");
    }

    //endregion

    //region activity lifecycle

    /**
     * Finishes the view of this presenter.
     */
    public void close() {
        // Called by CloseLoaderCallback when any loader result arrives.
        view.finish();
    }

    //endregion
}
