/*
 * Drives the mileage screen through a chain of asynchronous steps. onStop loads the record, and
 * RecordLoadObserver stores it in record and shows it. recordPoint validates the point and calls
 * saveRecord; SaveObserver then finishes the screen at tour start or calls exportRecord at tour
 * end. After an export, ExportObserver calls clearRecord, and ClearObserver finishes the screen.
 * Each step subscribes on the global scheduler, delivers on the default scheduler and is added to
 * subscriptions. The observer classes read view, logger, phase and record directly.
 */
package app.core;

import android.app.Activity;
import de.greenrobot.event.EventBus;
import rx.Scheduler;
import rx.functions.Action1;

public class MileagePresenterImpl extends BasePresenter4<MileageView> implements
        MileagePresenter {

    /**
     * Defaults to TOUR_START and is set through setPhase before onStop (the screen's start) loads the record.
     */
    TourPhase phase = TourPhase.TOUR_START;
    /**
     * Set by RecordLoadObserver, or created empty by recordPoint when no load has completed.
     */
    MileageRecord record;
    private final MileageProvider store;
    private boolean backEnabled = true;
    /**
     * Collects every async call so onCancel (the screen's destroy) can dispose of them all at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final GlobalTaskProvider globalTaskProvider;
    private final DefaultTaskProvider defaultTaskProvider;

    protected MileagePresenterImpl(MileageView view, MileageProvider store,
                                   GlobalTaskProvider globalTaskProvider, DefaultTaskProvider defaultTaskProvider) {
        super(MileagePresenterImpl.class.getName(), view);
        this.store = store;
        this.globalTaskProvider = globalTaskProvider;
        this.defaultTaskProvider = defaultTaskProvider;
    }

    public MileagePresenterImpl setPhase(TourPhase phase) {
        this.phase = phase;
        return this;
    }

    @Override
    public boolean isBackEnabled() {
        return backEnabled;
    }

    public MileagePresenterImpl setBackEnabled(boolean backEnabled) {
        this.backEnabled = backEnabled;
        return this;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Installs a command bar item and hides the bar's action before the load starts. The
        // record arrives later through RecordLoadObserver or LoadErrorObserver.
        view.setState(new CommandBarItem().setAction(2));
        view.setVisible(false);
        fetchRecord();
        view.setEnabled(true);
    }

    private void fetchRecord() {
        Observable<MileageRecord> result = store.getMileageClient().fetchMileage().toObservable();
        Scheduler scheduler = globalTaskProvider.getScheduler();
        // scalar results are scheduled directly, all others are wrapped to subscribe on the scheduler
        subscriptions.add((result instanceof ScalarSynchronousObservable
                ? ((ScalarSynchronousObservable) result).scalarScheduleOn(scheduler)
                : Observable.create(new OperatorSubscribeOn(result, scheduler)))
                .observeOn(defaultTaskProvider.getScheduler())
                .subscribe(new RecordLoadObserver(this), new LoadErrorObserver(this)));
    }

    @Override
    public void onCancel() {
        super.onCancel();
        subscriptions.unsubscribe();
    }

    @Override
    public void recordPoint(int point, LocalDateTimeValue date) {
        // A load that has not finished, or that failed, leaves record null, so an empty record
        // with -1 mileages is used.
        if (record == null) {
            record = new MileageRecord();
        }

        LocalDateTimeValue current = LocalDateTimeValue.now();
        if (date == null) {
            throw new IllegalArgumentException("Partial cannot be null");
        }
        // A date later than now is rejected before busy is set and without any save.
        if (current.compareTo(date) < 0) {
            view.showInvalidDateTimeError();
            return;
        }

        if (phase == TourPhase.TOUR_START) {
            // Busy stays on until the save answers or fails.
            view.setBusy(true);
            record.setStartMileage(point).setStartTime(date);
        } else {
            // Example: start 1200 and point 1150 shows the error with 1200 and posts a sticky
            // active StatusChange; 1200 itself is accepted. With no recorded start (-1), any point
            // of -1 or more passes.
            if (record.getStartMileage() > point) {
                view.showMinimalValueError(record.getStartMileage());
                EventBus.getDefault().postSticky(new StatusChange().setActive(true));
                return;
            } else {
                view.setBusy(true);
                record.setEndMileage(point).setEndTime(date);
            }

        }
        saveRecord();
    }

    /**
     * An error in the stream clears busy and shows the save error, as a failed save does. Success at
     * tour start finishes the screen, and at tour end it leads on to export.
     */
    private void saveRecord() {
        Observable<Boolean> result = store.getMileageClient().checkMileage(record).toObservable();
        Scheduler scheduler = globalTaskProvider.getScheduler();
        subscriptions.add((result instanceof ScalarSynchronousObservable
                ? ((ScalarSynchronousObservable) result).scalarScheduleOn(scheduler)
                : Observable.create(new OperatorSubscribeOn(result, scheduler)))
                .observeOn(defaultTaskProvider.getScheduler())
                .subscribe(new SaveObserver(this),
                        saveErrorAction()));
    }

    /**
     * Sends the record to getMileageChecker, not to the client used by saveRecord. Errors share
     * saveErrorAction, and results go to ExportObserver.
     */
    final void exportRecord() {
        logger.info("Start export mileage data", phase.toString());
        view.setBusy(true);
        Observable<Boolean> result = store.getMileageChecker().checkMileage(record).toObservable();
        Scheduler scheduler = globalTaskProvider.getScheduler();
        subscriptions.add((result instanceof ScalarSynchronousObservable
                ? ((ScalarSynchronousObservable) result).scalarScheduleOn(scheduler)
                : Observable.create(new OperatorSubscribeOn(result, scheduler)))
                .observeOn(defaultTaskProvider.getScheduler())
                .subscribe(new ExportObserver(this),
                        saveErrorAction())
        );
    }

    /**
     * Builds a new handler for each subscription. It logs the current phase and the error, clears
     * busy and shows the save error.
     */
    private Action1<Throwable> saveErrorAction() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                logger.error("Failed to save mileage data for {}", phase.toString(), error);
                view.setBusy(false);
                view.showSaveError();
            }
        };
    }

    final void clearRecord() {
        // The result only feeds ClearObserver, and errors go to an empty action, so after an error
        // nothing finishes the screen.
        Observable<Boolean> result = store.getMileageClient().isEnabled().toObservable();
        Scheduler scheduler = globalTaskProvider.getScheduler();
        subscriptions.add((result instanceof ScalarSynchronousObservable
                ? ((ScalarSynchronousObservable) result).scalarScheduleOn(scheduler)
                : Observable.create(new OperatorSubscribeOn(result, scheduler)))
                .observeOn(defaultTaskProvider.getScheduler())
                .subscribe(new ClearObserver(this), Actions.<Throwable>empty()));
    }

    @Override
    public boolean isTourEnd() {
        return this.phase == TourPhase.TOUR_END;
    }

    @Override
    public void setEnabled(boolean confirmed) {
        // Only true finishes the screen, always with RESULT_OK; false returns without touching the
        // view.
        if (!confirmed)
            return;

        view.finishWithResult(confirmed ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
    }
}
