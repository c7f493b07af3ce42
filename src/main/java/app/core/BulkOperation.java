/*
 * Contract for an operation that takes a Rating and returns a Single<Void> for the work.
 */
package app.core;

public interface BulkOperation {

    Single<Void> execute(Rating request);
}
