/*
 * Lists the UI events the photo-document presenter handles: camera results, add, save, cancel,
 * back, deletions and upload results.
 */
package app.core;

import android.content.Intent;

public interface PhotoDocPresenterContract extends ScanPresenter2 {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onAddClicked();

    void onBackPressed();

    void onCancelClicked();

    void onPhotosDeleted(long[] ids);

    void onUploadResult(Integer result);

    void onSaveClicked();

}
