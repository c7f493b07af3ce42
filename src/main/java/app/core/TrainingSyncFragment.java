package app.core;

import de.greenrobot.event.EventBus;
import android.os.Bundle;
import rx.functions.Action1;

/**
 * The login sync step in training mode (FeatureListProvider lists it in place of the server
 * syncs): imports the selected training file with TrainingManager's import task off the main
 * thread and reports its outcome there. With no file selected nothing is imported.
 */
public class TrainingSyncFragment extends SyncFragment {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public TrainingSyncFragment() {
        super(TrainingSyncFragment.class.getName());
    }

    @Override
    public Marker3 createModel() {
        return new ImportantMarker();
    }

    @Override
    public PresenterCallbacks createView() {
        return new ProgressPresenter(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation, so a restored step does not import the file again.
        if (savedInstanceState == null) {
            final ItemInfo2 file = TrainingManager.INSTANCE.loadSelectedFile();
            Observable<Boolean> result = file == null ? Observable.just(Boolean.TRUE)
                    : Observable.fromCallable(new TrainingManager.TrainingImportTask(getContext(), file))
                            .subscribeOn(new GlobalTaskProvider().getScheduler());
            subscriptions.add(result.observeOn(new DefaultTaskProvider().getScheduler())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean imported) {
                            if (imported) {
                                onSuccess();
                            } else {
                                onFailure();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable error) {
                            onFailure();
                        }
                    }));
        }
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }

    @Override
    public void onSuccess() {
        EventBus.getDefault().post(new LoadingEvent().setSuccess(true));
    }

    @Override
    public void onFailure() {
        EventBus.getDefault().post(new LoadingEvent().setSuccess(false));
    }
}
