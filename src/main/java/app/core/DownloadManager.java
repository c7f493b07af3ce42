package app.core;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Downloads files from the provided software download URLs and switches to the
 * next URL if a download fails with an I/O error.
 */
public class DownloadManager implements DownloadSource {

  static final Logger log = LoggerFactory.getLogger(DownloadManager.class.getName());

  final UrlProvider cache = ConfigRequestBuilder.buildConfigRequest();

  /**
   * Base URL of the current mirror. It is null until the first request picks one and changes when
   * a download fails with an I/O error.
   */
  String currentUrl;

  /**
   * The network medium is read once at construction and is not refreshed for later downloads.
   */
  final MediumType settings = MediumType.fromCode(
      NetworkMonitor.INSTANCE.getNetworkState().getState());

  DownloadManager() {
  }

  @Override
  public Observable<DownloadProgress> download(int dataSourceId,
      String fileIdentifier, String destinationDirectory, String fileName) {
    return Observable
        .create(new DownloadRequest(this, destinationDirectory, dataSourceId, fileIdentifier, fileName));
  }

  final void download(int sourceId, String filename, String destinationDirectory,
      String newFileName, Subscriber<? super DownloadProgress> result) {
    File destinationFile = new File(destinationDirectory, newFileName);
    // Example: base "base" and file "f.zip" give "base/f.zip". A null base gives "null/f.zip".
    String path = joinPath(currentUrl, filename);
    // Call download progress callbacks.
    Observable observable = new DownloadCall()
        .createDownload(sourceId, path, destinationFile.getPath());
    Observable.subscribe(
        new DownloadCallback(this, result, sourceId, filename, destinationDirectory, newFileName),
        observable);
  }

  /**
   * Does nothing for a null listener or when listener.e() is true. A progress with a non-null
   * result also calls aT_() after delivery.
   */
  static void notifyResult(Subscriber<? super DownloadProgress> listener, DownloadProgress result) {
    if (listener != null && !listener.isUnsubscribed()) {
      listener.onNext(result);
      if (result.outcome != null) {
        listener.onCompleted();
      }
    }
  }

  private static String joinPath(String parent, String child) {
    return String.format("%s/%s", parent, child);
  }

}
