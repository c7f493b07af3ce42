package app.core;

import app.core.aWx;

class IndexLoadedConsumer implements aWx<IniVersionReader> {
  final UpdatePresenter presenter;

  IndexLoadedConsumer(UpdatePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void c(IniVersionReader indexFile) {
    onIndexLoaded(indexFile);
  }

  public void onIndexLoaded(IniVersionReader indexFile) {
    presenter.view.showProgress(false);
    presenter.downloadApk(indexFile.getApkName());
  }
}
