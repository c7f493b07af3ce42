/*
 * Callable that asks the presenter's StringSink to process the on-document requirement marker
 * instead of writing any image, returning null once that call returns.
 */
package app.core;

import java.util.concurrent.Callable;

class DocumentSaveTask implements Callable<Void> {
  final DocumentSignaturePresenter presenter;

  DocumentSaveTask(final DocumentSignaturePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public Void call() {
    return saveDocumentMarker();
  }

  public Void saveDocumentMarker() {
    presenter.source.process(DocumentRequirement.ON_DOCUMENT.toString());
    return null;
  }
}
