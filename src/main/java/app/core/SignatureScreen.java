package app.core;

/**
 * Presenter type that adds nothing to ScanPresenter2.
 */
public interface SignatureScreen extends ScanPresenter2 {

}
