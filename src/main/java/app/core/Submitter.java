/*
 * Contract for turning a finished inspection, its params, a path and a pass flag into an
 * Observable submission.
 */
package app.core;

public interface Submitter {
    Observable<Void> submit(Inspection inspection,
                                      CheckParams params,
                                      String path,
                                      boolean pass);
}
