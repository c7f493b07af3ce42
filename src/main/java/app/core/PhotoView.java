/*
 * View contract for showing a photo's loading, loaded and error states.
 */
package app.core;

public interface PhotoView extends ScanPresenter2 {

    void showLoading();

    void showPhoto();

    void showError();
 
}
