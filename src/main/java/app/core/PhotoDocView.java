/*
 * Lists what the photo-document screen lets its presenter do: show grid items, show busy and error
 * states, control the capture button, and set the result code.
 */
package app.core;

import java.io.File;

public interface PhotoDocView extends ScanView2, StatusListener4 {
    void addPhotoView(PhotoItem2 photo);

    File getPhotoDirectory();

    void hideCaptureButton();

    void hideUploading();

    void removePhotoView(long id);

    void setResultCode(int resultCode);

    void showCaptureButton();

    void showDiscardDialog();

    void showImageError();

    void showMaxCountError();

    void showMinCountError();

    void showUploading();
}
