package app.core;

import app.core.DownloadSource.DownloadProgress;

import java.io.File;

class DownloadRequest implements Observable.OnSubscribe {

  final DownloadManager owner;
  final String directory;
  final int id;
  final String path;
  final String fileName;

  DownloadRequest(final DownloadManager owner, final String directory, final int id,
      final String path, final String fileName) {
    this.owner = owner;
    this.directory = directory;
    this.id = id;
    this.path = path;
    this.fileName = fileName;
  }

  @Override
  public void call(final Object o) {
    run((Subscriber) o);
  }

  public void run(final Subscriber<? super DownloadProgress> output) {
    // Only the first request picks a URL. Later requests reuse the URL that last worked or was
    // switched to.
    if (StringUtils.isEmpty(owner.currentUrl)) {
      boolean hasUrls = owner.cache.hasNextUrl(UrlType.SWDOWNLOAD, owner.settings);
      if (!hasUrls) {
        // With no URLs, the subscriber gets error 2000 and nothing is downloaded.
        output.onError(
            new ErrorCodeException(2000)
                .withDetail("No URLs provided for download."));
        return;
      }
      owner.currentUrl = owner.cache.nextUrl(UrlType.SWDOWNLOAD, owner.settings);
    }

    File targetDir = new File(this.directory);
    if (!targetDir.exists()) {
      if (!targetDir.mkdirs()) {
        // Unlike the missing-URL case, this error is thrown rather than passed to the subscriber.
        throw new ErrorCodeException(2000);
      }
    }

    owner.download(this.id, this.path, this.directory, this.fileName,
        output);
  }

}
