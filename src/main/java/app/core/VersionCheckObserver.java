package app.core;

import app.core.Subscriber;

class VersionCheckObserver extends Subscriber<UpdateResult> {
  final UpdatePresenter presenter;

  VersionCheckObserver(UpdatePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void d(UpdateResult result) {
    presenter.log.info("Checking new version resulted in {}.", result);
    presenter.resultCode = result.getResultCode();
    presenter.availableVersion = result.getAvailableVersion();
    presenter.required = result.isRequired();
    presenter.indexFile = result.getIndexFile();
  }

  @Override
  public void aT_() {
    RequestRegistry.Instance.unregister("SWU_CHECK_VERSION");
    presenter.handleVersionResult();
  }

  @Override
  public void b(Throwable th) {
    presenter.log.error("Failed to check version. ", th);
    RequestRegistry.Instance.unregister("SWU_CHECK_VERSION");
    presenter.resultCode = -2;
    presenter.handleVersionResult();
  }
}
