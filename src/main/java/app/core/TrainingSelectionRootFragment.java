/*
 * Presenter for the training selection host. When toggled it requests storage permissions, and it
 * builds the two navigation tabs that open TrainingSelectionFragment with itemType 0 or 1.
 * loadTrainings runs TileDescriptionsCallable on the subscribe scheduler, observes on the observe
 * scheduler and passes results to TileDescriptionsSubscriber. All subscriptions share one
 * composite, which onClose unsubscribes.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;
import rx.Scheduler;

public class
TrainingSelectionRootFragment
extends BasePresenter2<TrainingSelectionView>
{
    private final CompositeSubscription disposables = new CompositeSubscription();
    private final PermissionRequestBuilder permissionHelper;


    public TrainingSelectionRootFragment(
            TrainingSelectionView view,
            PermissionRequestBuilder permissionHelper,
            SubscribeSchedulerProvider subscribeProvider,
            ObserveSchedulerProvider observeProvider)
    {
        super(TrainingSelectionRootFragment.class.getName(), view);
        this.permissionHelper = permissionHelper;
        // The base constructor takes only the name and view, so the scheduler providers are
        // assigned here.
        interactor = subscribeProvider;
        router = observeProvider;
    }

    @Override
    public void onToggle(boolean visible)
    {
        super.onToggle(visible);
        requestPermissions();
    }

    private void requestPermissions() {
        // The request is cached under a fixed key, so a repeated toggle reuses the stored Single
        // instead of building a new permission request.
        CachedRequest fy = new CachedRequest<>("REQUEST_PERMISSIONS");
        Single wa = fy.restore() == null
                ? fy.store(permissionHelper
                    .setShowRationale(true)
                    .setPermissionProvider(new StoragePermissions())
                    .toObservable())
                : fy.restore();

        CompositeSubscription disposables = this.disposables;

        PermissionFunction dz = new PermissionFunction(this);
        // PermissionFunction is attached as the after-terminate action of the permission request.
        SingleDoAfterTerminate ya = new SingleDoAfterTerminate(wa, dz);
        Single wa1 =
                Single.create(ya);
        disposables.add(wa1.subscribe(new
                                PermissionCheckSubscriber(this)));
    }

    @Override
    public void onClose()
    {
        this.disposables.unsubscribe();
        super.onClose();
    }

    final void loadTrainings()
    {
        CompositeSubscription disposables = this.disposables;
        TileDescriptionsCallable ea =
                new TileDescriptionsCallable(this);
        // The callable is wrapped in a defer, so it is not called at this line.
        Observable vv = Observable.lift(new
                OnSubscribeDefer
                (
                        ea
                ));
        Scheduler vy = interactor.getScheduler();
        Observable vv1;
        if(vv instanceof ScalarSynchronousObservable)
            vv1 = ((ScalarSynchronousObservable)vv).scalarScheduleOn(vy);
        else
            vv1 = Observable.lift(new OperatorSubscribeOn(vv, vy));
        Scheduler vy1 = router.getScheduler();
        int bufferSize = RxRingBuffer.SIZE;
        Observable vv2;
        if(vv1 instanceof ScalarSynchronousObservable)
            vv2 = ((ScalarSynchronousObservable)vv1).scalarScheduleOn(vy1);
        else
        {
            OperatorObserveOn xw = new OperatorObserveOn<>(vy1, bufferSize);
            vv2 = Observable.lift(new OnSubscribeLift(vv1.onSubscribe, xw));
        }

        disposables.add(Observable.subscribe(
                new TileDescriptionsSubscriber(this), vv2));
    }

    final NavigationItem defaultTrainingTab()
    {
        Bundle args = new Bundle();
        // itemType 0 makes TrainingSelectionFragment load the "default" set, and 1 the "custom"
        // set.
        args.putInt("itemType", 0);

        // The title carries the fragment class name, and each tab has its own identifier and
        // subtitle.
        return new NavigationItem()
                .setTitle(TrainingSelectionFragment.class.getName())
                .setExtras(args)
                .setIdentifier("default_training_selection")
                .setSubtitle(getString(R.string.training_selection_title));
    }

    final NavigationItem customTrainingTab()
    {
        Bundle args = new Bundle();
        args.putInt("itemType", 1);

        return new NavigationItem()
                .setTitle(TrainingSelectionFragment.class.getName())
                .setExtras(args)
                .setIdentifier("custom_training_selection")
                .setSubtitle(getString(R.string.training_selection_custom_title));
    }
}
