/*
 * Drives a photo-document screen that keeps three pieces of state: new camera photos not yet
 * saved, stored photos indexed by sort id, and ids of stored photos to delete. After state is
 * restored it loads the task status. On pause it either reattaches to a running commit or projects
 * the final photo count, and UploadCountObserver then decides whether to close, show limit text or
 * load photos. Camera results add downscaled copies. Add and save check the count limits and run
 * CommitCallable through RequestRegistry under the key COMMIT_CHANGES, so only one commit runs at
 * a time. Helper classes read and write the package-visible fields directly.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import rx.Scheduler;

public class PhotoDocPresenter extends BasePresenter3<PhotoDocView> implements PhotoDocPresenterContract {
    /**
     * Holds every live subscription, so onStart can unsubscribe them all in one call.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Set when the camera returns RESULT_CANCELED; UploadCountObserver reads it to close the
     * screen when no photos remain.
     */
    boolean cancelled;
    boolean keepOpen;
    /**
     * Supplies the stored photos, their count, the add and delete calls, and the limit check.
     */
    final BulkReadable photoLimits;
    /**
     * Stored photos keyed by sort id. Cleared before each upload; the count checks and deletion
     * lookups read it.
     */
    final Map<Long, PhotoRequest> photosById = new HashMap<Long, PhotoRequest>();
    /**
     * New photos taken in this session. Each caption holds the path of its downscaled temp file.
     */
    List<PhotoRequest> photos = new ArrayList<PhotoRequest>();
    long pendingId = 0L;
    private final StatusSource repository;
    /**
     * Photo ids of stored photos that must be deleted on commit.
     */
    Set<Long> removedIds = new HashSet<Long>();
    /**
     * True after restoring from a non-null bundle or after an upload result other than -1; it
     * stops an empty document from being closed automatically.
     */
    boolean restored;

    PhotoDocPresenter(PhotoDocView view, StatusSource repository, BulkReadable photoLimits, SubscribeSchedulerProvider subscribeSchedulers, ObserveSchedulerProvider observeSchedulers) {
        super(PhotoDocPresenter.class.getSimpleName(), view);
        this.repository = repository;
        this.photoLimits = photoLimits;
        // The interactor provides the scheduler that work is subscribed on, and the router
        // provides the scheduler that results are delivered on.
        this.interactor = subscribeSchedulers;
        this.router = observeSchedulers;
    }

    PhotoDocPresenter setKeepOpen(boolean keepOpen) {
        this.keepOpen = keepOpen;
        return this;
    }

    /**
     * Restores the session's new photos and pending deletions from the bundle key written by
     * onSaveState, then always starts loading the status, even without a bundle.
     */
    @Override
    public void onRestoreState(Bundle bundle) {
        super.onRestoreState(bundle);
        this.restored = (bundle != null);
        if (bundle != null) {
            PhotoSet photoSet = (PhotoSet) bundle.getParcelable("photos");
            if (photoSet != null) {
                this.pendingId = photoSet.getRevision();
                this.photos = photoSet.getPhotos();
                this.removedIds = photoSet.getDeletedIds();
            }
        }
        loadPhotos();
    }

    /**
     * Loads the task status on the subscribe scheduler and delivers it on the observe scheduler to
     * PhotosLoadedObserver, which forwards it to the view.
     */
    private void loadPhotos() {
        Observable statusObservable = this.repository.loadStatus();
        Scheduler subscribeScheduler = this.interactor.getScheduler();
        Observable subscribedObservable;
        // Single-value observables use their own scalarScheduleOn shortcut instead of the general
        // subscribeOn operator; both paths change only the scheduler.
        if (statusObservable instanceof ScalarSynchronousObservable) {
            subscribedObservable = ((ScalarSynchronousObservable) statusObservable).scalarScheduleOn(subscribeScheduler);
        } else {
            subscribedObservable = Observable.create(new OperatorSubscribeOn(statusObservable, subscribeScheduler));
        }
        Scheduler observeScheduler = this.router.getScheduler();
        int bufferSize = RxRingBuffer.SIZE;
        Observable observedObservable;
        if (subscribedObservable instanceof ScalarSynchronousObservable) {
            observedObservable = ((ScalarSynchronousObservable) subscribedObservable).scalarScheduleOn(observeScheduler);
        } else {
            OperatorObserveOn observeOn = new OperatorObserveOn<>(observeScheduler, bufferSize);
            observedObservable = Observable.create(new OnSubscribeLift(subscribedObservable.onSubscribe, observeOn));
        }
        this.subscriptions.add(observedObservable.subscribe(new PhotosLoadedObserver(this)));
    }

    /**
     * If a commit is registered, the view is marked busy and the presenter resubscribes to that
     * commit, so its result still arrives after the screen was recreated. Otherwise it fetches the
     * stored count, adjusts it for pending changes, and lets UploadCountObserver decide what
     * happens next.
     */
    @Override
    public void onPause() {
        super.onPause();
        RequestRegistry.PendingRequest pendingRequest = RequestRegistry.Instance.find("COMMIT_CHANGES");
        if (pendingRequest != null) {
            // a commit is still running, reattach to it
            this.view.setBusy(true);
            // The registered observable is cached, so resubscribing replays its result instead of
            // running the commit again.
            Observable commitObservable = pendingRequest.getObservable();
            Scheduler observeScheduler = this.router.getScheduler();
            int bufferSize = RxRingBuffer.SIZE;
            Observable observedObservable;
            if (commitObservable instanceof ScalarSynchronousObservable) {
                observedObservable = ((ScalarSynchronousObservable) commitObservable).scalarScheduleOn(observeScheduler);
            } else {
                OperatorObserveOn observeOn = new OperatorObserveOn<>(observeScheduler, bufferSize);
                observedObservable = Observable.create(new OnSubscribeLift(commitObservable.onSubscribe, observeOn));
            }
            Scheduler subscribeScheduler = this.interactor.getScheduler();
            Observable subscribedObservable = observedObservable instanceof ScalarSynchronousObservable ? ((ScalarSynchronousObservable) observedObservable).scalarScheduleOn(subscribeScheduler) : Observable.create(new OperatorSubscribeOn(observedObservable, subscribeScheduler));
            this.subscriptions.add(Observable.subscribe(new ChangesSubscriber(this), subscribedObservable));
            // Returning here skips the count query while a commit is running.
            return;
        }
        Single countSingle = this.photoLimits.getCount();
        PhotoCountMapper countMapper = new PhotoCountMapper(this);
        // Errors from the count query go to errorNotImplemented, which rethrows them instead of
        // handling them.
        this.subscriptions.add(Single.create(new SingleOnSubscribeMap(countSingle, countMapper)).subscribe(new UploadCountObserver(this), Actions.errorNotImplemented()));
    }

    @Override
    public void onStart() {
        // Unsubscribes everything from earlier lifecycle steps; the composite stays usable for new
        // subscriptions.
        this.subscriptions.clear();
        super.onStart();
    }

    /**
     * Drops all photo state before the base class tears down.
     */
    @Override
    public void onDestroy() {
        this.photosById.clear();
        this.photos.clear();
        this.removedIds.clear();
        super.onDestroy();
    }

    @Override
    public void onCancelClicked() {
        closeWithCancel();
    }

    /**
     * Used both by the cancel button and by UploadCountObserver when an empty, unrestored document
     * should close.
     */
    final void closeWithCancel() {
        // 0 is the camera's request code (CameraPermissionRequester.start).
        this.view.setResultCode(0);
    }

    /**
     * Only request code 0 is handled; other codes and result codes other than OK or CANCELED are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            switch (resultCode) {
                case Activity.RESULT_OK: {
                    // The camera is expected to have written this fixed file name into the view's
                    // photo directory.
                    File imageFile = new File(getPhotoDir(), "newImage.jpg");
                    // Without the file, the error is shown and a status event asks for the screen
                    // not to be kept open.
                    if (!imageFile.exists()) {
                        this.view.showImageError();
                        EventBus.getDefault().post(new ShowTaskStatus().setKeepOpen(false));
                        return;
                    }
                    try {
                        // The photo is stored as a downscaled temp copy, and its path becomes the
                        // new request's caption.
                        File scaledFile = downscaleToTemp(imageFile);
                        this.photos.add(new PhotoRequest().setCaption(scaledFile.getPath()));
                        // Recomputes the limit hint after a photo is added.
                        postCountChanged();
                        return;
                    } catch (Exception e) {
                        this.log.error("Failed to save image!", e);
                        this.view.showImageError();
                        return;
                    }
                }
                // The flag is consumed later when the projected count comes back.
                case Activity.RESULT_CANCELED:
                    this.cancelled = true;
                    break;
                default:
                    break;
            }
        }
    }

    private File getPhotoDir() {
        return this.view.getPhotoDirectory();
    }

    /**
     * Removes each id in turn, then hides the uploading indicator and refreshes the limit hint
     * once.
     */
    @Override
    public void onPhotosDeleted(long[] ids) {
        for (long id : ids) {
            removePhotoById(id);
        }
        this.view.hideUploading();
        postCountChanged();
    }

    /**
     * Searches new photos by sort key first; a hit means the photo was never stored, so dropping
     * it from the list is enough.
     */
    private void removePhotoById(long id) {
        int index = -1;
        for (int i = 0; i < this.photos.size(); i++) {
            if (this.photos.get(i).getSortKey() == id) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            this.photos.remove(index);
        } else {
            // an already stored photo has to be deleted on commit
            this.removedIds.add(this.photosById.get(id).getPhotoId());
        }
        // The id leaves the index and the grid in both cases.
        this.photosById.remove(Long.valueOf(id));
        this.view.removePhotoView(id);
    }

    /**
     * Rebuilds the photo index: stored photos are mapped to requests and merged with the new
     * photos. Each merged item then passes through RequestAssigner, and results are delivered on
     * the observe scheduler to PhotoLoadedConsumer, PhotoErrorHandler and then RefreshAction.
     */
    public void uploadPhotos() {
        // Resets the id counter and clears the index, so a repeated upload starts from an empty
        // index.
        this.pendingId = 0L;
        this.photosById.clear();
        this.view.showUploading();
        Observable storedPhotos = this.photoLimits.getPhotos();
        RequestMapper storedPhotoMapper = new RequestMapper(this);
        Observable mappedPhotos = Observable.create(new OnSubscribeMap(storedPhotos, storedPhotoMapper));
        // merge the stored photos with the newly taken ones
        Observable sources = Observable.from(new Observable[]{mappedPhotos, Observable.create(new OnSubscribeFromIterable(this.photos))});
        Observable mergedPhotos;
        // A single-element source is flattened with the identity function; otherwise the general
        // merge operator subscribes to both inner streams.
        if (sources.getClass() == ScalarSynchronousObservable.class) {
            ScalarSynchronousObservable scalarSources = (ScalarSynchronousObservable) sources;
            UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
            mergedPhotos = ScalarSynchronousObservable.create(new ScalarFlatMapOnSubscribe(scalarSources, identity));
        } else {
            OperatorMerge mergeOperator = OperatorMerge.Holder.INSTANCE;
            mergedPhotos = Observable.create(new OnSubscribeLift(sources.onSubscribe, mergeOperator));
        }
        // RequestAssigner is applied to each merged photo through flatMap, so each photo can yield
        // zero or more items.
        Observable assignedPhotos = mergedPhotos.flatMap(new RequestAssigner(this));
        Scheduler subscribeScheduler = this.interactor.getScheduler();
        Observable subscribedObservable;
        if (assignedPhotos instanceof ScalarSynchronousObservable) {
            subscribedObservable = ((ScalarSynchronousObservable) assignedPhotos).scalarScheduleOn(subscribeScheduler);
        } else {
            subscribedObservable = Observable.create(new OperatorSubscribeOn(assignedPhotos, subscribeScheduler));
        }
        Scheduler observeScheduler = this.router.getScheduler();
        int bufferSize = RxRingBuffer.SIZE;
        Observable observedObservable;
        if (subscribedObservable instanceof ScalarSynchronousObservable) {
            observedObservable = ((ScalarSynchronousObservable) subscribedObservable).scalarScheduleOn(observeScheduler);
        } else {
            OperatorObserveOn observeOn = new OperatorObserveOn<>(observeScheduler, bufferSize);
            observedObservable = Observable.create(new OnSubscribeLift(subscribedObservable.onSubscribe, observeOn));
        }
        PhotoLoadedConsumer loadAction = new PhotoLoadedConsumer(this);
        PhotoErrorHandler errorAction = new PhotoErrorHandler(this);
        RefreshAction completeAction = new RefreshAction(this);
        this.subscriptions.add(Observable.subscribe(new ActionSubscriber(loadAction, errorAction, completeAction), observedObservable));
    }

    /**
     * Posts the hint as a sticky event so that subscribers registering later still receive the
     * latest one; with no hint, the event is marked not shown.
     */
    final void postCountChanged() {
        String countText = getCountText();
        EventBus.getDefault().postSticky(new TaskReady().setText(countText).setShown(countText != null));
    }

    /**
     * Maps the indexed photos to summaries, collects them into one list, and blocks until that
     * single list is ready. The list goes to the limit check: result 1 gives the minimum-count
     * text, result 2 gives the maximum-count text, and any other result gives null.
     */
    private String getCountText() {
        Collection<PhotoRequest> values = this.photosById.values();
        Observable photoObservable = Observable.create(new OnSubscribeFromIterable(values));
        PhotoToSummaryMapper summaryMapper = new PhotoToSummaryMapper(this);
        Observable summaryObservable = Observable.create(new OnSubscribeMap(photoObservable, summaryMapper));
        OperatorToObservableList toListOperator = OperatorToObservableList.Holder.INSTANCE;
        Observable listObservable = Observable.create(new OnSubscribeLift(summaryObservable.onSubscribe, toListOperator));
        // take(1) and single() make the blocking call return exactly the one collected list, even
        // when the index is empty.
        BlockingObservable awaiter = new BlockingObservable<>(listObservable);
        Observable source = awaiter.o;
        OperatorTake countLimit = new OperatorTake<>(1);
        Observable firstObservable = Observable.create(new OnSubscribeLift(source.onSubscribe, countLimit));
        OperatorSingle collector = OperatorSingle.Holder.INSTANCE;
        int checkResult = this.photoLimits.check((Collection) awaiter.blockForSingle(Observable.create(new OnSubscribeLift(firstObservable.onSubscribe, collector))));
        // getQuantityString uses the limit both to choose the plural form and as the format
        // argument; for example, a minimum of 3 selects the plural for 3 and inserts 3.
        if (checkResult == 1) {
            int minCount = this.photoLimits.getMinCount();
            return getResources().getQuantityString(R.plurals.photodoc_info_min_number, minCount, Integer.valueOf(minCount));
        }
        if (checkResult == 2) {
            int maxCount = this.photoLimits.getMaxCount();
            return getResources().getQuantityString(R.plurals.photodoc_info_max_number, maxCount, Integer.valueOf(maxCount));
        }
        return null;
    }

    @Override
    public void onAddClicked() {
        // Runs the same blocking summary and limit check as getCountText, but on the result it
        // acts instead of building text.
        Collection<PhotoRequest> values = this.photosById.values();
        Observable photoObservable = Observable.create(new OnSubscribeFromIterable(values));
        PhotoToSummaryMapper2 summaryMapper = new PhotoToSummaryMapper2(this);
        Observable summaryObservable = Observable.create(new OnSubscribeMap(photoObservable, summaryMapper));
        OperatorToObservableList toListOperator = OperatorToObservableList.Holder.INSTANCE;
        Observable listObservable = Observable.create(new OnSubscribeLift(summaryObservable.onSubscribe, toListOperator));
        BlockingObservable awaiter = new BlockingObservable<>(listObservable);
        Observable source = awaiter.o;
        OperatorTake countLimit = new OperatorTake<>(1);
        Observable firstObservable = Observable.create(new OnSubscribeLift(source.onSubscribe, countLimit));
        OperatorSingle collector = OperatorSingle.Holder.INSTANCE;
        // Result 0 commits and keeps the screen open, 1 and 2 show the matching limit error, and
        // any other value does nothing.
        switch (this.photoLimits.check((Collection) awaiter.blockForSingle(Observable.create(new OnSubscribeLift(firstObservable.onSubscribe, collector))))) {
            case 0:
                commitChanges(true);
                return;
            case 1:
                this.view.showMinCountError();
                return;
            case 2:
                this.view.showMaxCountError();
                return;
            default:
                return;
        }
    }

    /**
     * Marks the view busy, then joins the registered commit or creates one. The commit result goes
     * to CommitConsumer, and errors go to CommitErrorObserver, which clears the busy state.
     */
    void commitChanges(boolean keepOpen) {
        this.view.setBusy(true);
        // Reusing an existing registration keeps a second click from starting a second upload; the
        // keepOpen argument then has no effect on the commit already running.
        RequestRegistry.PendingRequest pendingRequest = RequestRegistry.Instance.find("COMMIT_CHANGES");
        if (pendingRequest == null) {
            CommitCallable commitCallable = new CommitCallable(this, keepOpen);
            // Caching lets the same run be replayed to later subscribers such as onPause; 16 is
            // the cache's initial capacity.
            CachedObservable cachedCommit = CachedObservable.from(Observable.create(new OnSubscribeFromCallable(commitCallable)), 16);
            pendingRequest = new RequestRegistry.PendingRequest<>("COMMIT_CHANGES", cachedCommit);
            RequestRegistry.Instance.register(pendingRequest);
        }
        Observable commitObservable = pendingRequest.getObservable();
        Scheduler observeScheduler = this.router.getScheduler();
        int bufferSize = RxRingBuffer.SIZE;
        Observable observedObservable;
        if (commitObservable instanceof ScalarSynchronousObservable) {
            observedObservable = ((ScalarSynchronousObservable) commitObservable).scalarScheduleOn(observeScheduler);
        } else {
            OperatorObserveOn observeOn = new OperatorObserveOn<>(observeScheduler, bufferSize);
            observedObservable = Observable.create(new OnSubscribeLift(commitObservable.onSubscribe, observeOn));
        }
        // The commit callable runs on the subscribe scheduler, and its result is delivered on the
        // observe scheduler.
        Scheduler subscribeScheduler = this.interactor.getScheduler();
        this.subscriptions.add((observedObservable instanceof ScalarSynchronousObservable ? ((ScalarSynchronousObservable) observedObservable).scalarScheduleOn(subscribeScheduler) : Observable.create(new OperatorSubscribeOn(observedObservable, subscribeScheduler))).subscribe(new CommitConsumer(this), new CommitErrorObserver(this)));
    }

    /**
     * Saving checks the limits and commits as adding does; the keep-open presenter commits
     * without the check and closes.
     */
    @Override
    public void onSaveClicked() {
        onAddClicked();
    }

    /**
     * Back does nothing while a commit is registered. Otherwise the discard dialog is shown if
     * there are unsaved changes, and the keep-open-false status event is posted whether or not the
     * dialog appeared.
     */
    @Override
    public void onBackPressed() {
        if (RequestRegistry.Instance.find("COMMIT_CHANGES") != null) {
            return;
        }
        if (hasChanges()) {
            this.view.showDiscardDialog();
        }
        EventBus.getDefault().post(new ShowTaskStatus().setKeepOpen(false));
    }

    /**
     * Any result other than -1 marks the presenter as restored and updates the capture button.
     */
    @Override
    public void onUploadResult(Integer result) {
        if (result.intValue() != -1) {
            this.restored = true;
            updateCaptureButton();
        }
    }

    /**
     * The capture button is shown only when a minimum count exists and is above zero; a null
     * minimum hides it.
     */
    private void updateCaptureButton() {
        if ((this.photoLimits.getMinCount() != null) && (this.photoLimits.getMinCount().intValue() > 0)) {
            this.view.showCaptureButton();
            return;
        }
        this.view.hideCaptureButton();
    }

    /**
     * True while any new photo or pending deletion exists.
     */
    private boolean hasChanges() {
        return this.photos.size() > 0 || this.removedIds.size() > 0;
    }

    /**
     * Saves the new photos and pending deletions under the key that onRestoreState reads.
     */
    @Override
    public void onSaveState(Bundle bundle) {
        bundle.putParcelable("photos", new PhotoSet().addPhotos(this.photos).addDeletedIds(this.removedIds));
        super.onSaveState(bundle);
    }

    /**
     * Decodes a scaled copy of the camera image and writes it as a JPEG at quality 100 to a new
     * temp file.
     */
    private File downscaleToTemp(File file) throws IOException {
        File tempFile = createTempImageFile();
        Bitmap bitmap = BitmapLoader.loadScaledBitmap(file, 800, true, true);
        FileOutputStream stream = new FileOutputStream(tempFile);
        // The stream is closed even when compression throws; the bitmap is recycled only after a
        // successful write.
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        } finally {
            stream.close();
        }
        bitmap.recycle();
        return tempFile;
    }

    /**
     * Creates a uniquely named file with this prefix and suffix in the send directory.
     */
    private File createTempImageFile()
            throws IOException {
        return File.createTempFile("IMG_DAM_", ".JPG", StorageDirectories.getSendDirectory());
    }
}
