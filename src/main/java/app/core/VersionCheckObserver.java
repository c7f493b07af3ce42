/*
 * Receives the version-check result for UpdatePresenter: onNext copies the result code, available
 * version, required flag and index file into the presenter, and completion or error removes the
 * SWU_CHECK_VERSION request from RequestRegistry before handleVersionResult runs. An error is
 * treated as result code -2, which the presenter shows as error step 2000.
 */
package app.core;

import app.core.Subscriber;

class VersionCheckObserver extends Subscriber<UpdateResult> {
  final UpdatePresenter presenter;

  VersionCheckObserver(UpdatePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNext(UpdateResult result) {
    presenter.log.info("Checking new version resulted in {}.", result);
    presenter.resultCode = result.getResultCode();
    presenter.availableVersion = result.getAvailableVersion();
    presenter.required = result.isRequired();
    presenter.indexFile = result.getIndexFile();
  }

  @Override
  public void onCompleted() {
    RequestRegistry.Instance.unregister("SWU_CHECK_VERSION");
    presenter.handleVersionResult();
  }

  @Override
  public void onError(Throwable th) {
    presenter.log.error("Failed to check version. ", th);
    RequestRegistry.Instance.unregister("SWU_CHECK_VERSION");
    presenter.resultCode = -2;
    presenter.handleVersionResult();
  }
}
