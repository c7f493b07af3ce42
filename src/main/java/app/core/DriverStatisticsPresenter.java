/*
 * Loads driver statistics on restore and reloads them whenever an order, stop, collection or
 * container event arrives on the default EventBus. loadData fetches ids from the data source,
 * gathers them into one list, and maps that list to a DriverStatistics through StatisticsMapper.
 * It subscribes on the subscribe provider's scheduler, observes on the observe provider's, and
 * hands the result to StatisticsCallback, which calls the screen. All loads share one composite
 * subscription, which onCancel unsubscribes.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.os.Bundle;
import rx.Scheduler;

public class DriverStatisticsPresenter extends BasePresenter4<DriverStatisticsScreen>
        implements DriverStatisticsView
{
    private final SubscribeSchedulerProvider subscribeProvider;
    private final ObserveSchedulerProvider observeProvider;
    private final CompositeSubscription disposables = new CompositeSubscription();

    private final LongSource dataSource;
    /**
     * Package-visible because StatisticsMapper reads it through its owner to compute light levels.
     */
    final LevelCalculator calculator;

    protected
    DriverStatisticsPresenter(
            DriverStatisticsScreen screen,
            LongSource dataSource,
            SubscribeSchedulerProvider subscribeProvider,
            ObserveSchedulerProvider observeProvider,
            app.core.LevelCalculator calculator)
    {
        super(DriverStatisticsPresenter.class.getName(), screen);
        this.subscribeProvider = subscribeProvider;
        this.observeProvider = observeProvider;
        this.dataSource = dataSource;
        this.calculator = calculator;
    }


    @Override
    public void onPause()
    {
        super.onPause();
        // Registration happens here and is undone in onStart, so the onEvent methods receive
        // events between an onPause and the next onStart.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStart()
    {
        EventBus.getDefault().unregister(this);
        super.onStart();
    }


    /**
     * Once restored, the presenter can query the datasource.
     */
    @Override
    public void onRestoreState(Bundle bundle)
    {
        super.onRestoreState(bundle);

        // The first load follows the state restore; later loads come from events.
        loadData();
    }

    @Override
    public void onCancel()
    {
        this.disposables.unsubscribe();
        super.onCancel();
    }

    /**
     * Each event type triggers a full reload. The event itself is only logged.
     */
    public void onEvent(OrderStopGroup event)
    {
        logger.debug("Event {} received.", event);
        loadData();
    }

    public void onEvent(StopGroup event)
    {
        logger.debug("Event {} received.", event);
        loadData();
    }

    public void onEvent(StopCollection event)
    {
        logger.debug("Event {} received.", event);
        loadData();
    }

    public void onEvent(ContainerDescription event)
    {
        logger.debug("Event {} received.", event);
        loadData();
    }

    private void loadData()
    {
        logger.info("load data");

        CompositeSubscription disposables = this.disposables;
        Observable vv = this.dataSource.fetchIds();
        // The ids are gathered into a single list, which StatisticsMapper receives as List<Long>.
        OperatorToObservableList io = OperatorToObservableList.Holder.INSTANCE;
        Observable vv1 = Observable.lift(new OnSubscribeLift(vv.onSubscribe, io));
        StatisticsMapper dj = new StatisticsMapper(this);
        Observable vv2 = Observable.lift(new OnSubscribeMap(vv1, dj));
        Scheduler vy = this.subscribeProvider.getScheduler();
        Observable vv3;
        // A single-value source is scheduled directly instead of being wrapped in a subscribe-on
        // operator; the observe step below uses the same shortcut.
        if (vv2 instanceof ScalarSynchronousObservable)
        {
            vv3 = ((ScalarSynchronousObservable) vv2).scalarScheduleOn(vy);
        } else
        {
            vv3 = Observable.lift(new OperatorSubscribeOn(vv2, vy));
        }
        Scheduler vy1 = this.observeProvider.getScheduler();
        int bufferSize = RxRingBuffer.SIZE;
        Observable vv4;
        if (vv3 instanceof ScalarSynchronousObservable)
        {
            vv4 = ((ScalarSynchronousObservable) vv3).scalarScheduleOn(vy1);
        } else
        {
            OperatorObserveOn xw = new OperatorObserveOn<>(vy1, bufferSize);
            vv4 = Observable.lift(new OnSubscribeLift(vv3.onSubscribe, xw));
        }

        // Adding the subscription to the composite lets onCancel stop an unfinished load.
        disposables.add(Observable.subscribe(
                new StatisticsCallback(this),
                vv4
        ));
    }
}
