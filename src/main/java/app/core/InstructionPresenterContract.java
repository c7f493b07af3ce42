/*
 * Marker interface that adds no members to ScanPresenter2.
 */
package app.core;

public interface InstructionPresenterContract extends ScanPresenter2 {
}
