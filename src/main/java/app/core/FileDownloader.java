/*
 * Streams an HTTP GET of one URL into a local file as an Observable source, emitting
 * DownloadProgress updates as bytes arrive. It first recreates the target file, then sends the
 * SessionStore token as the cadisSession cookie, copies the body in 1 KB chunks and ends with an
 * update whose DownloadOutcome has status 0 and the file path. Non-200 responses and I/O failures
 * reach the subscriber through onError, as an ErrorCodeException where a code is known. Streams
 * and the connection are closed in finally before onCompleted is sent.
 */
package app.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.core.Observable;
import app.core.Subscriber;

class FileDownloader implements Observable.OnSubscribe {
  final String filePath;
  final DownloadCall downloader;
  final String url;
  final int downloadId;

  FileDownloader(DownloadCall downloader, String filePath, String url, int downloadId) {
    this.downloader = downloader;
    this.filePath = filePath;
    this.url = url;
    this.downloadId = downloadId;
  }

  @Override
  public void call(Object subscriber) {
    download((Subscriber) subscriber);
  }

  public void download(final Subscriber<? super DownloadSource.DownloadProgress> progressStream) {
    FileOutputStream outputStream = null;
    InputStream inputStream = null;
    HttpURLConnection connection = null;
    final File file = new File(filePath);

    try {
      // createNewFile returns false when the file already exists; the old file is then deleted and
      // creation retried once, and a second failure ends the stream with error code 2000.
      if (!file.createNewFile()) {
        if (file.delete()) {
          DownloadCall.log.info("Delete existing file {} before download.", filePath);
        }

        if (!file.createNewFile()) {
          progressStream.onError(new ErrorCodeException(2000).withDetail("Failed to create file " + filePath));
          return;
        }
      }
    } catch (IOException e) {
      progressStream.onError(e);
      return;
    }

    try {
      DownloadCall.log.info("Start downloading file {}.", url);
      final URL u = new URL(url);
      connection = (HttpURLConnection) u.openConnection();
      connection.setRequestMethod("GET");
      connection.setDoOutput(false);
      connection.setDoInput(true);
      // Only the read timeout is set here, 20 × 1000 ms = 20 seconds.
      connection.setReadTimeout(20 * 1000);
      connection.setRequestProperty("Cookie", String.format("%s=%s", "cadisSession",
                                                            SessionStore.INSTANCE.getToken()));

      final int responseCode = connection.getResponseCode();
      switch (responseCode) {
        case HttpURLConnection.HTTP_OK:
          int len;
          final int size = connection.getContentLength();
          inputStream = connection.getInputStream();
          outputStream = new FileOutputStream(file);
          int byteCount = 0;
          final byte[] buffer = new byte[1024];
          // One progress object is reused and resent for every chunk, so subscribers receive the
          // same instance with updated fields.
          final DownloadSource.DownloadProgress progress = new DownloadSource.DownloadProgress();
          while ((len = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, len);
            byteCount += len;
            // Without a content length the progress cannot be computed.
            if (size == -1) {
              progress.percent = 50;
            } else {
              // Long arithmetic keeps byteCount × 100 within range; for example 512 of 2048 bytes
              // gives 51200 / 2048 = 25 percent.
              progress.percent = (int) ((byteCount * 100L) / (long) size);
            }

            progress.max = 100;
            DownloadCall.deliver(progressStream, progress);
          }

          outputStream.flush();
          // Only this final update carries an outcome: status 0, the id passed to the constructor,
          // and the written file's path.
          progress.outcome = new DownloadSource.DownloadOutcome(0, downloadId, file.getPath());
          progress.percent = 100;
          DownloadCall.log.info("Download of file {} succeeded.", url);
          DownloadCall.deliver(progressStream, progress);
          break;
        case HttpURLConnection.HTTP_UNAUTHORIZED:
        case HttpURLConnection.HTTP_INTERNAL_ERROR:
          // 401 and 500 responses carry an error id in the X-CADIS-ERROR-CODE header, parsed by
          // ErrorIds.parseId; every other status maps to error code 1000.
          final String code = connection.getHeaderField("X-CADIS-ERROR-CODE");
          throw new ErrorCodeException(ErrorIds.parseId(code))
                  .withDetail(String.format("Download failed with code %s.", code));
        default:
          throw new ErrorCodeException(1000)
                  .withDetail(String.format("Download failed with http status %d.", responseCode));
      }
    } catch (Exception e) {
      progressStream.onError(e);
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {
          DownloadCall.log.error("Failed to close input stream. ", e);
        }
      }

      if (outputStream != null) {
        try {
          outputStream.close();
        } catch (IOException e) {
          DownloadCall.log.error("Failed to close output stream.", e);

          // A failed close of the output file is reported as an extra update whose outcome has
          // status 1 and no path.
          final DownloadSource.DownloadProgress progress = new DownloadSource.DownloadProgress();
          progress.outcome = new DownloadSource.DownloadOutcome(1, downloadId, null);
          DownloadCall.deliver(progressStream, progress);
        }
      }

      if (connection != null) {
        connection.disconnect();
      }
    }

    if ((progressStream != null) && (!progressStream.isUnsubscribed())) {
      progressStream.onCompleted();
    }
  }
}
