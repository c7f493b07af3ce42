/*
 * Reports export results plus temporary and expired pending files in one call.
 */
package app.core;

import java.util.List;

public interface SyncResultsCallback {

    void onResults(
            List<ExportResult> results, List<PendingFile> tempFiles, List<PendingFile> expiredFiles);
}
