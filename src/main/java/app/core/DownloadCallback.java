package app.core;

import app.core.DownloadSource.DownloadProgress;

import java.io.IOException;

class DownloadCallback extends Subscriber {

  final DownloadManager owner;
  final Subscriber callback;
  final int id;
  final String path;
  final String directory;
  final String fileName;

  DownloadCallback(final DownloadManager owner, final Subscriber callback, final int id,
      final String path, final String directory, final String fileName) {
    this.owner = owner;
    this.callback = callback;
    this.id = id;
    this.path = path;
    this.directory = directory;
    this.fileName = fileName;
  }

  @Override
  public void onNext(final Object o) {
    c((DownloadProgress) o);
  }

  @Override
  public void onCompleted() {
    // Records the URL for the current medium as last successful before passing completion on.
    owner.cache.saveLastSuccessful(owner.settings);
    callback.onCompleted();
  }

  @Override
  public void onError(final Throwable throwable) {
    // Only I/O errors move to the next URL; other errors pass through unchanged.
    if (throwable instanceof IOException) {
      // Once the URLs run out, error 2000 carries the last I/O error as its cause.
      if (!owner.cache.hasNextUrl(UrlType.SWDOWNLOAD, owner.settings)) {
        ErrorCodeException cause = new ErrorCodeException(2000)
            .withCause(throwable)
            .withDetail("No more URLs provided.");
        callback.onError(cause);
        return;
      }
      owner.currentUrl = owner.cache.nextUrl(UrlType.SWDOWNLOAD, owner.settings);
      DownloadManager.log.debug("Try next URL provided {}.", owner.currentUrl);
      // Retries the same file with the same callback, so the caller sees one stream across all
      // mirrors.
      owner.download(this.id, this.path, this.directory, this.fileName,
          this.callback);
    } else {
      callback.onError(throwable);
    }
  }

  public void c(final DownloadProgress result) {
    DownloadManager.notifyResult(callback, result);
  }
}
