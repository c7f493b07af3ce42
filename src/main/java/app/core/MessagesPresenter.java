package app.core;

import java.util.List;

import rx.functions.Action1;

/**
 * Loads the stored messages for MessagesActivity each time the screen comes to the front, and
 * marks the unread ones read (ItemStore3.observeItems), so the dashboard's new-messages count
 * drops once they have been shown.
 */
class MessagesPresenter extends BasePresenter4<MessagesActivity> {

    private final ItemStore3 messages;
    private Subscription2 loadSubscription;
    private Subscription2 readSubscription;

    MessagesPresenter(MessagesActivity view, ItemStore3 messages,
                      SubscribeSchedulerProvider subscribeSchedulerProvider,
                      ObserveSchedulerProvider observeSchedulerProvider) {
        super(MessagesPresenter.class.getName(), view);
        this.messages = messages;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    /**
     * BaseActivity2 calls this when the screen resumes.
     */
    @Override
    public void onPause() {
        super.onPause();
        ResourceCloser.closeAll(loadSubscription, readSubscription);
        loadSubscription = messages.loadItems().toList()
                .subscribeOn(subscribeSchedulerProvider.getScheduler())
                .observeOn(observeSchedulerProvider.getScheduler())
                .subscribe(new MessagesLoaded(this), new LoadFailed(this));
        readSubscription = messages.observeItems()
                .subscribeOn(subscribeSchedulerProvider.getScheduler())
                .subscribe(Actions.empty(), new LoadFailed(this));
    }

    /**
     * BaseActivity2 calls this when the screen pauses.
     */
    @Override
    public void onStart() {
        ResourceCloser.closeAll(loadSubscription, readSubscription);
        loadSubscription = null;
        readSubscription = null;
        super.onStart();
    }

    static final class MessagesLoaded implements Action1<List<CommandRequest>> {
        private final MessagesPresenter owner;

        MessagesLoaded(MessagesPresenter owner) {
            this.owner = owner;
        }

        @Override
        public void call(List<CommandRequest> list) {
            owner.view.showMessages(list);
        }
    }

    static final class LoadFailed implements Action1<Throwable> {
        private final MessagesPresenter owner;

        LoadFailed(MessagesPresenter owner) {
            this.owner = owner;
        }

        @Override
        public void call(Throwable error) {
            owner.logger.error("Failed to load the messages!", error);
        }
    }
}
