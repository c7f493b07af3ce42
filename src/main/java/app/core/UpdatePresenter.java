/*
 * Drives the in-app software update: check the available version, download an index file, parse it
 * for the APK name, download the APK and launch the package installer. currentState records the
 * step reached and is saved with the other fields in the Bundle, so onCreate can restart that step
 * through restoreState after recreation. Each network step is registered in RequestRegistry under
 * a fixed key and its observer unregisters it when the step ends, so a recreated presenter
 * subscribes to a request still in flight instead of starting another. Outcomes are posted as
 * TaskResult on the EventBus, errors shown through view step codes.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.io.File;

import app.core.Observable;
import app.core.CachedObservable;
import app.core.Single;
import app.core.SingleSubscribeOn;
import app.core.Subscription2;
import app.core.Subscriber;
import app.core.OperatorSubscribeOn;
import app.core.OnSubscribeLift;
import app.core.OperatorObserveOn;
import app.core.SingleOnSubscribeMap;
import app.core.RxRingBuffer;
import app.core.ScalarSynchronousObservable;
import app.core.ScalarSynchronousSingle;
import android.support.v4.content.FileProvider;
import rx.Scheduler;

public class UpdatePresenter extends BasePresenter3<UpdateProgressListener> implements UpdateActions {
  /**
   * Begins with the path separator: appended to getFilesDir() for the index and passed to
   * getExternalFilesDir() for the APK.
   */
  static final String UPDATE_DIR_NAME = File.separator + "swu";
  private static final int STEP_INIT = 0;
  private static final int STEP_DOWNLOAD_INDEX = 1;
  private static final int STEP_DOWNLOAD_APK = 2;
  /**
   * restoreState has no case for this value, so a presenter recreated while parsing restarts no
   * step.
   */
  private static final int STEP_PARSE_INDEX = 4;
  /**
   * Request code of the installer launch, matched in onActivityResult for logging.
   */
  private static final int INSTALL_ACTIVITY = 42;

  private final MessageSource versionSource;
  private final DownloadSource downloader;
  /**
   * Holds only the latest step's subscription; each step overwrites it and onDestroy unsubscribes
   * it.
   */
  private Subscription2 pendingSubscription;
  private int currentState = STEP_INIT;

  /**
   * Set by VersionCheckObserver or IndexErrorConsumer; handleVersionResult maps 0 to an enabled
   * TaskResult, 1 to a version comparison and -1, -2, -3 to error steps.
   */
  int resultCode;
  String availableVersion;
  String indexFile;
  boolean required;
  /**
   * Holds the local index file path once parseIndexFile has run, and is saved under the key
   * "file".
   */
  private String apkFile;

  UpdatePresenter(UpdateProgressListener view, MessageSource versionSource, DownloadSource downloader,
                  SubscribeSchedulerProvider interactor, ObserveSchedulerProvider router) {
    super(UpdatePresenter.class.getName(), view, interactor, router);

    this.versionSource = versionSource;
    this.downloader = downloader;
  }

  @Override
  public void onCreate(Bundle savedState) {
    super.onCreate(savedState);

    // An install from the Play Store posts an enabled TaskResult right away; the saved step is
    // still restored afterwards.
    if (AppInfo.isInstalledFromPlayStore()) {
      postUpdateEvent(true);
    }

    if (savedState != null) {
      // Restoring every field together with the step gives the restarted step the paths and flags
      // it reads.
      currentState = savedState.getInt("currentState", 0);
      required = savedState.getBoolean("isRequired", false);
      availableVersion = savedState.getString("availableVersion");
      indexFile = savedState.getString("indexFile");
      resultCode = savedState.getInt("resultCode");
      apkFile = savedState.getString("file");
    }

    restoreState();
  }

  @Override
  public void onSaveState(Bundle bundle) {
    bundle.putString("availableVersion", availableVersion);
    bundle.putInt("currentState", currentState);
    bundle.putString("indexFile", indexFile);
    bundle.putBoolean("isRequired", required);
    bundle.putString("file", apkFile);
    bundle.putInt("resultCode", resultCode);
    super.onSaveState(bundle);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The RequestRegistry entry is not removed here, so a later find for the same key still
    // returns the registered request.
    if (pendingSubscription != null) {
      pendingSubscription.unsubscribe();
      pendingSubscription = null;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == INSTALL_ACTIVITY) {
      log.info("pm install: result {}, intent {}", resultCode, data);
    }

    // Any cancelled result, not only the installer's, posts a disabled TaskResult.
    if (resultCode == Activity.RESULT_CANCELED) {
      postUpdateEvent(false);
    }
  }

  @Override
  public void remindLater() {
    postUpdateEvent(false);
  }

  @Override
  public void dismiss() {
    // Dismissing a required update posts enabled false; an optional one posts true.
    postUpdateEvent(required == false);
  }

  @Override
  public void downloadIndex() {
    downloadIndexFile(indexFile);
  }

  @Override
  public void recheckVersion() {
    postUpdateEvent(true);
  }

  private void restoreState() {
    switch (currentState) {
      case STEP_INIT:
        startVersionCheck();
        break;
      case STEP_DOWNLOAD_INDEX:
        downloadIndexFile(indexFile);
        break;
      case STEP_DOWNLOAD_APK:
        // apkFile holds the local index path at this step, so the index is parsed again, which
        // calls downloadApk with the same APK name.
        parseIndexFile(apkFile);
        break;
    }
  }

  private void startVersionCheck() {
    view.showProgress(true);

    // A request still registered under this key is reused instead of started again.
    Observable observable;
    RequestRegistry.PendingRequest r = RequestRegistry.Instance.find("SWU_CHECK_VERSION");
    if (r == null) {
      observable = CachedObservable.from(versionSource.load("android-16"), 16);
      RequestRegistry.Instance.register(new RequestRegistry.PendingRequest<>("SWU_CHECK_VERSION", observable));
    } else {
      observable = r.getObservable();
    }

    // The version request is subscribed on the interactor's scheduler and delivered on the
    // router's; scalar sources take scalarScheduleOn instead of the operator wrappers.
    Scheduler backgroundScheduler = interactor.getScheduler();

    Observable observable2;
    if (observable instanceof ScalarSynchronousObservable) {
      observable2 = ((ScalarSynchronousObservable) observable).scalarScheduleOn(backgroundScheduler);
    } else {
      observable2 = Observable.create(new OperatorSubscribeOn(observable, backgroundScheduler));
    }

    Scheduler foregroundScheduler = router.getScheduler();
    int bufferSize = RxRingBuffer.SIZE;
    Observable observable3;
    if (observable2 instanceof ScalarSynchronousObservable) {
      observable3 = ((ScalarSynchronousObservable) observable2).scalarScheduleOn(foregroundScheduler);
    } else {
      OperatorObserveOn operator = new OperatorObserveOn<>(foregroundScheduler, bufferSize);
      observable3 = Observable.create(new OnSubscribeLift(observable2.onSubscribe, operator));
    }

    pendingSubscription =
            Observable.subscribe(createVersionCallback(), observable3);
  }

  private Subscriber<? super UpdateResult> createVersionCallback() {
    return new VersionCheckObserver(this);
  }

  final void handleVersionResult() {
    // Result code 0 ends the flow at once with an enabled TaskResult, leaving the progress
    // indicator as it is.
    if (resultCode == 0) {
      postUpdateEvent(true);
      return;
    }

    view.showProgress(false);
    // Negative codes map to error steps, -3 to 2010, -2 to 2000 and -1 to 1000; any code other
    // than these and 1 only hides the progress.
    switch (resultCode) {
      case -3:
        view.onStepStarted(2010);
        break;
      case -2:
        view.onStepStarted(2000);
        break;
      case -1:
        view.onStepStarted(1000);
        break;
      case 1:
        String versionName = AppInfo.getVersionName();
        // Only an exact match with the available version counts as up to date; an empty local
        // version name never matches.
        if (StringUtils.isEmpty(versionName) == false && versionName.equals(availableVersion)) {
          log.info("Version {} is up to date.", versionName);
          postUpdateEvent(true);
        } else {
          view.onFailed(versionName, availableVersion);

          // A required update starts the index download at once; otherwise the view is told to
          // complete and nothing proceeds until a later call such as downloadIndex.
          if (required) {
            downloadIndexFile(indexFile);
          } else {
            view.onCompleted();
          }
        }
        break;
      default:
        break;
    }
  }

  private void downloadIndexFile(String indexFile) {
    // The step is recorded before the request starts, so a recreation during the download restores
    // into this step.
    currentState = STEP_DOWNLOAD_INDEX;

    Observable observable;
    RequestRegistry.PendingRequest r = RequestRegistry.Instance.find("CACHE_KEY_DOWNLOAD_INDEX_FILE");
    if (r == null) {
      // The index lands in the internal files directory under swu with the remote file's name;
      // download id 0 routes the finished result to parseIndexFile.
      File directory = new File(getContext4().getFilesDir(), UPDATE_DIR_NAME);
      observable = CachedObservable.from(downloader.download(0, indexFile,
                                             directory.getPath(), new File(indexFile).getName()), 16);
      RequestRegistry.Instance.register(
              new RequestRegistry.PendingRequest<>("CACHE_KEY_DOWNLOAD_INDEX_FILE", observable));
    } else {
      observable = r.getObservable();
    }

    // The wrappers are nested in the opposite order to the version check: observeOn with the
    // router's scheduler first, then subscribeOn with the interactor's.
    Scheduler foregroundScheduler = router.getScheduler();
    int bufferSize = RxRingBuffer.SIZE;
    Observable observable2;
    if (observable instanceof ScalarSynchronousObservable) {
      observable2 = ((ScalarSynchronousObservable) observable).scalarScheduleOn(foregroundScheduler);
    } else {
      OperatorObserveOn operator = new OperatorObserveOn<>(foregroundScheduler, bufferSize);
      observable2 = Observable.create(new OnSubscribeLift(observable.onSubscribe, operator));
    }

    Scheduler backgroundScheduler = interactor.getScheduler();

    Observable observable3;
    if (observable2 instanceof ScalarSynchronousObservable) {
      observable3 = ((ScalarSynchronousObservable) observable2).scalarScheduleOn(backgroundScheduler);
    } else {
      observable3 = Observable.create(new OperatorSubscribeOn(observable2, backgroundScheduler));
    }

    pendingSubscription =
            Observable.subscribe(createDownloadObserver("CACHE_KEY_DOWNLOAD_INDEX_FILE"), observable3);
  }

  void downloadApk(String apkFile) {
    currentState = STEP_DOWNLOAD_APK;

    Observable observable;
    RequestRegistry.PendingRequest r = RequestRegistry.Instance.find("CACHE_KEY_DOWNLOAD_APK");
    if (r == null) {
      // The APK is fetched from the index's remote folder, for example index path dir/index with
      // APK name app.apk gives dir/app.apk.
      File apk = new File(new File(indexFile).getParentFile(), apkFile);
      // Stored in the external files directory under swu; download id 1 routes the finished result
      // to installApk.
      File directory = getContext4().getExternalFilesDir(UPDATE_DIR_NAME);

      observable = CachedObservable.from(downloader.download(1, apk.getPath(), directory.getPath(), apk.getName()), 16);
      RequestRegistry.Instance.register(new RequestRegistry.PendingRequest<>("CACHE_KEY_DOWNLOAD_APK", observable));
    } else {
      observable = r.getObservable();
    }

    Scheduler foregroundScheduler = router.getScheduler();
    int bufferSize = RxRingBuffer.SIZE;
    Observable observable2;
    if (observable instanceof ScalarSynchronousObservable) {
      observable2 = ((ScalarSynchronousObservable) observable).scalarScheduleOn(foregroundScheduler);
    } else {
      OperatorObserveOn operator = new OperatorObserveOn<>(foregroundScheduler, bufferSize);
      observable2 = Observable.create(new OnSubscribeLift(observable.onSubscribe, operator));
    }

    Scheduler backgroundScheduler = interactor.getScheduler();

    Observable observable3;
    if (observable2 instanceof ScalarSynchronousObservable) {
      observable3 = ((ScalarSynchronousObservable) observable2).scalarScheduleOn(backgroundScheduler);
    } else {
      observable3 = Observable.create(new OperatorSubscribeOn(observable2, backgroundScheduler));
    }

    pendingSubscription =
            Observable.subscribe(createDownloadObserver("CACHE_KEY_DOWNLOAD_APK"), observable3);
  }

  private Subscriber<? super DownloadSource.DownloadProgress> createDownloadObserver(String cacheKey) {
    return new DownloadObserver(this, cacheKey);
  }

  void handleDownloadResult(DownloadSource.DownloadOutcome result) {
    // Any non-zero status shows step-finished code 2000; download ids other than 0 and 1 are
    // ignored.
    if (result.status == 0) {
      switch (result.downloadId) {
        case 0:
          parseIndexFile(result.filePath);
          break;
        case 1:
          installApk(result.filePath);
          break;
        default:
          break;
      }
    } else {
      view.onStepFinished(2000);
    }
  }

  private void parseIndexFile(String indexFile) {
    view.showProgress(true);

    currentState = STEP_PARSE_INDEX;
    apkFile = indexFile;
    pendingSubscription =
            parseIndex(indexFile)
                    .observeOn(router.getScheduler())
                    .subscribe(new IndexLoadedConsumer(this), new IndexErrorConsumer(this));
  }

  private Single<IniVersionReader> parseIndex(String indexFile) {
    // The path is wrapped as a one-value Single and mapped to an IniVersionReader by IndexParser;
    // parsing is subscribed on the interactor's scheduler and parseIndexFile observes it on the
    // router's.
    ScalarSynchronousSingle idx = new ScalarSynchronousSingle<>(indexFile);
    IndexParser parser = new IndexParser(this, indexFile);

    Single f = Single.create(new SingleOnSubscribeMap(idx, parser));
    Scheduler scheduler = interactor.getScheduler();

    if (f instanceof ScalarSynchronousSingle) {
      return ((ScalarSynchronousSingle) f).scalarScheduleOn(scheduler);
    }

    return Single.create(new SingleSubscribeOn(f, scheduler));
  }

  private void installApk(String filePath) {
    Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Uri uri = FileProvider.getUriForFile(getContext4(), "kam.android.rio.fileprovider", new File(filePath));
      intent.setData(uri);
      intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
    } else {
      Uri uri = Uri.fromFile(new File(filePath));
      intent.setDataAndType(uri, "application/vnd.android.package-archive");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    log.debug("Start installing {}.", filePath);
    view.launchIntentForResult(intent, INSTALL_ACTIVITY);
  }

  private void postUpdateEvent(boolean enabled) {
    // Every exit of the update flow ends here with a TaskResult on the default EventBus carrying
    // only the enabled flag.
    TaskResult result = new TaskResult().setEnabled(enabled);
    EventBus.getDefault().post(result);
  }
}
