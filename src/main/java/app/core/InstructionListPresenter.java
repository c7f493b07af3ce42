/*
 * Presenter that loads the items for a set of ids, turns each into an InstructionList and shows
 * only those that have parameters. onRestoreState builds a chain: fetchItemsOrCache, a map through
 * InstructionMapper, a filter through NonEmptyInstructionFilter, subscription on the io scheduler
 * and delivery on the main scheduler. The chain ends in an InstructionCollector that shows all
 * lists at completion. The subscription is kept in disposables, which onStop clears.
 */
package app.core;

import android.os.Bundle;

import java.util.List;

import app.core.Observable;
import app.core.OnSubscribeFilter;
import app.core.OperatorSubscribeOn;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeLift;
import app.core.OperatorObserveOn;
import app.core.RxRingBuffer;
import app.core.ScalarSynchronousObservable;
import app.core.CompositeSubscription;
import rx.Scheduler;

public class InstructionListPresenter extends BasePresenter3<ShipmentItemsView> {
    private final boolean filtered;
    private final CompositeSubscription disposables = new CompositeSubscription();
    private final List<Long> ids;
    private final ItemSource3 repository;
    private final SubscribeSchedulerProvider ioScheduler;
    private final ObserveSchedulerProvider mainScheduler;

    public InstructionListPresenter(ShipmentItemsView noteListView,
                                    List<Long> ids,
                                    boolean filtered, ItemSource3 repository,
                                    SubscribeSchedulerProvider ioScheduler,
                                    ObserveSchedulerProvider mainScheduler) {
        super(InstructionListPresenter.class.getName(), noteListView);
        this.ids = ids;
        this.filtered = filtered;
        this.repository = repository;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        // Runs on every restore, so each restore builds and subscribes a fresh chain and adds it
        // to disposables.
        Observable items = repository.fetchItemsOrCache(ids, filtered);
        Observable mapped = Observable.create(new OnSubscribeMap(items, new InstructionMapper(this)));
        Observable nonEmpty = Observable.create(new OnSubscribeFilter(mapped, new NonEmptyInstructionFilter(this)));
        Scheduler subscribeOn = ioScheduler.getScheduler();
        Observable subscribed;
        // Single-value observables are scheduled directly.
        if (nonEmpty instanceof ScalarSynchronousObservable) {
            subscribed = ((ScalarSynchronousObservable) nonEmpty).scalarScheduleOn(subscribeOn);
        } else {
            subscribed = Observable.create(new OperatorSubscribeOn(nonEmpty, subscribeOn));
        }
        Scheduler observeOn = mainScheduler.getScheduler();
        int bufferSize = RxRingBuffer.SIZE;
        Observable observed;
        // The same single-value shortcut applies to the observe step, which otherwise lifts
        // OperatorObserveOn onto the subscribed source.
        if (subscribed instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeOn);
        } else {
            // Holds up to RxRingBuffer.SIZE pending items while handing them from the io scheduler
            // to the main scheduler.
            OperatorObserveOn operator = new OperatorObserveOn(observeOn, bufferSize);
            observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, operator));
        }
        disposables.add(Observable.subscribe(new InstructionCollector(this), observed));
    }

    InstructionList toInstructionList(ItemResult itemResult) {
        InstructionList instructions = new InstructionList()
                .setDescription(itemResult.getItem().getDescription());
        // Adds one param per detail track, in track order, with the track's value as value and its
        // code as key. An item with no tracks gives an empty list, which the filter then drops.
        for (Track track : itemResult.getDetails()) {
            instructions.addParam(track.getValue(), track.getCode());
        }
        return instructions;
    }

    @Override
    public void onStop() {
        // The subscriptions are cleared before the base stop handling runs.
        disposables.clear();
        super.onStop();
    }
}
