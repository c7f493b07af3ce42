/*
 * Map step that turns the index path into an IniVersionReader; the mapped string is ignored and
 * the constructor's path is read instead, which UpdatePresenter sets to the same value.
 */
package app.core;

import app.core.Func1;

class IndexParser implements Func1<String, IniVersionReader> {
  final UpdatePresenter presenter;
  final String indexPath;

  IndexParser(UpdatePresenter presenter, String indexPath) {
    this.presenter = presenter;
    this.indexPath = indexPath;
  }

  @Override
  public IniVersionReader call(String fileName) {
    return buildIndex(fileName);
  }

  public IniVersionReader buildIndex(String indexFile) {
    return new IniVersionReader(indexPath);
  }
}
