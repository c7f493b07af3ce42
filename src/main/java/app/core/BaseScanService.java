/*
 * Base for scan services that start scanning only after runtime permissions are checked.
 * initialize stores the context, starts a worker HandlerThread and asks the subclass to create its
 * scanner. handleReady registers a preference listener and a sticky EventBus subscription. Start
 * and stop requests arrive as ModeRequest and RegistrationStoppedEvent events, and the main
 * Handler debounces them, so only the last one within 200 ms runs. Scanned text goes back to
 * EventBus as a sticky ScanEvent, or as ScanNotAllowedEvent when nothing subscribes.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.core.Single;
import app.core.SingleSubscriber;
import app.core.Subscription2;
import app.core.Action0;
import app.core.SingleDoAfterTerminate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseScanService implements ScanNotifier.Listener {
    protected Context context;

    FeedbackPlayer session;

    /**
     * Bound to the looper of the thread that constructs the service, which must have one; it holds
     * the delayed start and stop tasks.
     */
    private final Handler mainHandler;

    Handler workerHandler;

    ScanNotifier scanner;

    final BroadcastReceiver resultReceiver = new ScanResultReceiver(this);

    private final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new PreferenceListener(this);

    protected int scanMode;

    /**
     * 1 after onScanStarted, 0 after onScanStopped.
     */
    protected int state;

    private Subscription2 pendingSubscription;

    /**
     * Guards unregisterReceiver in onScanStopped, which throws IllegalArgumentException for a
     * receiver that is not registered.
     */
    boolean receiverRegistered = false;

    protected final Logger log;

    public BaseScanService(String tag) {
        this.log = LoggerFactory.getLogger(tag);
        this.mainHandler = new Handler();
    }

    public void initialize(Context context) {
        this.context = context;
        HandlerThread thread = new HandlerThread("scanService");
        thread.start();

        Looper looper = thread.getLooper();
        this.workerHandler = new Handler(looper);

        this.createScanner(new ScanCallbackAdapter(this));
    }

    public void onEventMainThread(FlagOption action) {
        // With the flag on and a camera available, permissions are checked first; otherwise
        // onFlagChanged runs at once.
        if (action.isEnabled() && this.isCameraAvailable()) {
            this.runPermissionCheck(new PermissionChecker(this));
        } else {
            this.onFlagChanged(action);
        }

    }

    public void onEventMainThread(RegistrationStoppedEvent event) {
        // Removing the sticky copy keeps it from being delivered again to a later sticky
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
        // Clearing every pending callback makes the last event win: a ModeRequest followed within
        // 200 ms by a stop leaves only the stop task.
        this.mainHandler.removeCallbacksAndMessages(null);
        this.mainHandler.postDelayed(new ScanRunnable(this, event), 200L);
    }

    public void onEventMainThread(ModeRequest request) {
        EventBus.getDefault().removeStickyEvent(request);
        this.mainHandler.removeCallbacksAndMessages(null);
        this.mainHandler.postDelayed(new ScanTask(this, request), 200L);
    }

    protected void onFlagChanged(FlagOption action) {
    }

    protected void onScanStarted(ModeRequest request) {
        this.state = 1;
        this.scanMode = request.getMode();
        this.runPermissionCheck(new PermissionRetryObserver(this));
    }

    private void runPermissionCheck(SingleSubscriber<PermissionResultSet> emitter) {
        // CameraPermissionRequester uses the same key, so a request stored by either one is reused
        // by the other until it is evicted.
        CachedRequest<PermissionResultSet> cache = new CachedRequest<>("REQUEST_PERMISSIONS");
        Single<PermissionResultSet> source = null;
        if (cache.restore() == null) {
            PermissionRequestImpl builder = (new PermissionRequestImpl()).setPermissionProvider2((new ScanPermissions()).setSystemAlertEnabled(DataCapturePrefs.isDataCaptureButtonEnabled()).setCameraEnabled(this.isCameraAvailable()));
            source = cache.store(builder.setShowRationale2(true).toObservable());
        } else {
            source = cache.restore();
        }

        Action0 mapper = new PermissionCallbackImpl(this);
        this.pendingSubscription = Single.create(new SingleDoAfterTerminate(source, mapper)).subscribe(emitter);
    }

    protected void onScanStopped(RegistrationStoppedEvent event) {
        this.state = 0;
        if (this.receiverRegistered) {
            this.context.unregisterReceiver(this.resultReceiver);
            this.receiverRegistered = false;
        }

        if (this.session != null) {
            this.session.release();
            this.session = null;
        }

        // The scanner is released here only when scanning uses the camera.
        if (this.isCameraAvailable() && this.scanner != null) {
            this.scanner.release();
            this.scanner = null;
        }

        ResourceCloser.closeAll(this.pendingSubscription);
    }

    @Override
    public void onScannerReleased() {
        this.scanner = null;
    }

    protected void postScanResult(ScanEvent result) {
        if (EventBus.getDefault().hasSubscriberForEvent(result.getClass())) {
            EventBus.getDefault().postSticky(result);
        } else {
            EventBus.getDefault().postSticky(new ScanNotAllowedEvent());
        }

    }

    final void handleReady() {
        // Sticky registration delivers at once any sticky events of the handled types that were
        // posted earlier.
        PreferenceManager.getDefaultSharedPreferences(this.context).registerOnSharedPreferenceChangeListener(this.prefsListener);
        EventBus.getDefault().registerSticky(this);
    }

    protected abstract boolean isCameraAvailable();

    protected abstract void createScanner(ScannerCallback callback);

    protected interface ScannerCallback {
        void onReady();
    }
}
