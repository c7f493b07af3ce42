/*
 * Loads session records from the item source, turns each into a LocalizedName, and hands the full
 * list to the view once the stream ends. Selecting an entry either asks the view to call it or
 * reports that no number exists. Loading starts in onRestoreState, runs on the subscribe scheduler
 * and delivers on the observe scheduler. The subscription is kept in disposables, which onDestroy
 * clears so a late result cannot reach the view.
 */
package app.core;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import rx.Scheduler;

public class ContactListPresenterImpl extends BasePresenter4<ContactListView> implements ContactListPresenter {

    private static Logger log = LoggerFactory.getLogger(ContactListPresenterImpl.class.getName());

    private final CompositeSubscription disposables = new CompositeSubscription();

    private final ItemSource2 contactSource;


    public ContactListPresenterImpl(final ContactListView view, ItemSource2 contactSource, SubscribeSchedulerProvider subscribeSchedulerProvider, ObserveSchedulerProvider observeSchedulerProvider) {
        super(ContactListPresenterImpl.class.getName(), view);
        this.contactSource = contactSource;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    public void loadContacts() {
        // Mirrors subscribeOn followed by observeOn with the default RxRingBuffer size, taking the
        // scalar shortcut when the source holds a single value.
        Observable items = contactSource.loadItems();
        // Subscribe on the provided scheduler.
        Scheduler subscribeScheduler = subscribeSchedulerProvider.getScheduler();
        Observable subscribed;
        if (items instanceof ScalarSynchronousObservable) {
            subscribed = ((ScalarSynchronousObservable) items).scalarScheduleOn(subscribeScheduler);
        } else {
            subscribed = Observable.create(new OperatorSubscribeOn(items, subscribeScheduler));
        }
        // Observe on the provided scheduler.
        Scheduler observeScheduler = observeSchedulerProvider.getScheduler();
        int bufferSize = RxRingBuffer.SIZE;
        Observable observed;
        if (subscribed instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
        } else {
            OperatorObserveOn observeOn = new OperatorObserveOn(observeScheduler, bufferSize);
            observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, observeOn));
        }
        disposables.add(Observable.subscribe(new ContactCollector(), observed));
    }


    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onRestoreState(Bundle data) {
        super.onRestoreState(data);
        // Every restore starts a new load, but the activity installs only the first list it
        // receives.
        loadContacts();
    }

    @Override
    public void selectContact(final LocalizedName contact) {
        // TextUtils.isEmpty treats null and an empty string alike, so either one leads to the
        // no-number message. The category is used as the phone, and the name goes into the postal
        // code field.
        if (!TextUtils.isEmpty(contact.getCategory())) {
            view.showCall(new Address()
                    .setPostalCode(contact.getName())
                    .setPhone(contact.getCategory()));
        } else {
            view.showNoNumberAvailable();
        }
    }

    private LocalizedName toContact(final SessionInfo4 sessionInfo) {
        // Builds a contact from the session id, user name and email, in that order.
        return new LocalizedName(sessionInfo.getSessionId(), sessionInfo.getUserName(), sessionInfo.getEmail());
    }


    /**
     * Gathers every emitted session and hands the whole list over on completion. On error the
     * error is logged and the partial list collected so far is handed over.
     */
    class ContactCollector extends Subscriber {
        private final List<LocalizedName> contacts = new ArrayList<>();

        private ContactCollector() {
        }

        @Override
        public void onNext(Object o) {
            // Each emitted item must be a SessionInfo4; anything else throws ClassCastException.
            collect((SessionInfo4) o);
        }

        @Override
        public void onCompleted() {
            // The same list instance is handed over, and the activity's adapter keeps it.
            view.showContacts(contacts);
        }

        @Override
        public void onError(Throwable throwable) {
            // Errors are logged and the contacts gathered so far are shown.
            log.error("Loading contacts failed", throwable);
            view.showContacts(contacts);
        }

        public void collect(final SessionInfo4 sessionInfo) {
            contacts.add(toContact(sessionInfo));
        }
    }


}
