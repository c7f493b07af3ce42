/*
 * Extends ScanPresenter without declaring any member of its own.
 */
package app.core;

public interface ScanPresenter2 extends ScanPresenter {

}
