/*
 * Static predicates over integer status codes: 3 to 6 count as finished, 0 to 2 and 4 as
 * retryable, and 1 and 2 as running.
 */
package app.core;

public class DownloadStatus {

    public static class Checks {

        public static boolean isFinished(int code) {
            // Code 4 is both finished and retryable, and codes outside 0 to 6 match none of the
            // three checks.
            return code == 6 || code == 4 || code == 3 || code == 5;
        }

        public static boolean isRetryable(int code) {
            return code == 0 || code == 1 || code == 2 || code == 4;
        }

        public static boolean isRunning(int code) {
            return code == 1 || code == 2;
        }
    }
}
