/*
 * Success path of index parsing: hides the progress and starts the APK download for the name read
 * from the parsed index, moving the presenter to its APK step.
 */
package app.core;

import app.core.Action1;

class IndexLoadedConsumer implements Action1<IniVersionReader> {
  final UpdatePresenter presenter;

  IndexLoadedConsumer(UpdatePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void call(IniVersionReader indexFile) {
    onIndexLoaded(indexFile);
  }

  public void onIndexLoaded(IniVersionReader indexFile) {
    presenter.view.showProgress(false);
    presenter.downloadApk(indexFile.getApkName());
  }
}
