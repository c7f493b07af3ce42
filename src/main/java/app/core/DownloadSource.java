/*
 * Contract for a download that streams DownloadProgress updates; an update's DownloadOutcome
 * carries the caller's download id, and UpdatePresenter treats status 0 as success.
 */
package app.core;

import app.core.Observable;

interface DownloadSource {
  Observable<DownloadProgress> download(int type, String file, String targetDir, String name);

  class DownloadProgress {
    public int max;
    public int percent;
    public DownloadOutcome outcome;
  }

  class DownloadOutcome {
    public final int downloadId;
    public final String filePath;
    public final int status;

    public DownloadOutcome(int status, int downloadId, String filePath) {
      this.status = status;
      this.downloadId = downloadId;
      this.filePath = filePath;
    }
  }
}
