package app.core;

/**
 * The order packaging page as PackagingPresenter drives it.
 */
public interface PackagingView extends ScanView2 {

    void showPackaging(PackagingSummary summary);
}
