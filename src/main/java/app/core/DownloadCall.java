package app.core;

import app.core.DownloadSource.DownloadProgress;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DownloadCall {

  static final Logger log = LoggerFactory.getLogger(DownloadCall.class.getName());

  static void deliver(Subscriber<? super DownloadProgress> listener,
      DownloadProgress progress) {
    // Drops progress for a null listener or when listener.e() is true. Unlike notifyResult, it
    // never ends the stream.
    if (listener != null && !listener.isUnsubscribed()) {
      listener.onNext(progress);
    }
  }

  public Observable<DownloadProgress> createDownload(int id, final String fileIdentifier,
      final String destinationFile) {
    // The id, remote identifier and destination path are passed to FileDownloader.
    FileDownloader downloader = new FileDownloader(this, destinationFile, fileIdentifier, id);
    return Observable.create(downloader);
  }
}
