/*
 * Receives download progress for UpdatePresenter: each update is forwarded to the view and its
 * outcome remembered, completion unregisters the cached request and hands the last outcome to the
 * presenter, and an error unregisters it and reports an error code to the view.
 */
package app.core;

import app.core.Subscriber;

class DownloadObserver extends Subscriber<DownloadSource.DownloadProgress> {
  DownloadSource.DownloadOutcome result;
  final UpdatePresenter presenter;
  final String cacheKey;

  DownloadObserver(UpdatePresenter presenter, String cacheKey) {
    this.presenter = presenter;
    this.cacheKey = cacheKey;
  }

  @Override
  public void onNext(DownloadSource.DownloadProgress progress) {
    onProgress(progress);
  }

  @Override
  public void onCompleted() {
    RequestRegistry.Instance.unregister(cacheKey);
    presenter.handleDownloadResult(result);
  }

  @Override
  public void onError(Throwable th) {
    presenter.log.error("Failed to download file.", th);
    RequestRegistry.Instance.unregister(cacheKey);
    if (th instanceof ErrorCodeException) {
      int errorCode = ((ErrorCodeException) th).getErrorCode();
      // An ErrorCodeException shows its own code; any other failure is shown as 2000.
      presenter.view.onStepStarted(errorCode);
    } else {
      presenter.view.onStepStarted(2000);
    }
  }

  public void onProgress(DownloadSource.DownloadProgress progress) {
    // Overwritten on every update, so result holds the outcome of the latest one, which is null if
    // that update carried none.
    result = progress.outcome;
    presenter.view.onProgressUpdated(progress.percent, progress.max);
  }
}
