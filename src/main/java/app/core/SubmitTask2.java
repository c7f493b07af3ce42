/*
 * Func0 built by SubmitterImpl: when called, it passes the record to the submitter's
 * ResultListener2 and returns null.
 */
package app.core;

import rx.functions.Func0;

class SubmitTask2 implements Func0 {
    final SubmitterImpl owner;
    final SubmissionRecord record;

    SubmitTask2(SubmitterImpl submitter, SubmissionRecord record) {
        this.owner = submitter;
        this.record = record;
    }

    @Override
    public Object call() {
        return submitRecord();
    }

    public Void submitRecord() {
        owner.writer.onResult(record);

        return null;
    }
}
