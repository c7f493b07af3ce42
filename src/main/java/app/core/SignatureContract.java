/*
 * Marker interface that adds nothing to ScanPresenter2.
 */
package app.core;

public interface SignatureContract extends ScanPresenter2 {

}
