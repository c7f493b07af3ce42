/*
 * Callback that receives one SubmissionRecord result.
 */
package app.core;

public interface ResultListener2 {
    void onResult(SubmissionRecord result);
}
