/*
 * Keeps the pending photo changes for one swap-body damage until the user finishes. Existing
 * photos come from the damage set through setDamageInfo. New captures are kept as compressed files
 * keyed by session ids, and removed existing photos are remembered by their ids. All three pieces
 * of state are restored from a PhotoSelection and exported again through getSelection.
 * refreshImageList rebuilds the view's grid from them. finishWithResult merges them into the
 * damage and returns it to the caller with RESULT_OK.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class PhotoPresenter extends BasePresenter<SwapBodyOverviewView> implements
        SwapBodyOverviewPresenter {

    /**
     * Maps each grid id to a Summary. For existing photos the Summary also carries the photo's own
     * id, which removeImage records.
     */
    private final Map<Long, Summary> imageItems = new HashMap<>();
    private final Context context;
    private final CompositeSubscription disposables = new CompositeSubscription();
    /**
     * Single increasing counter for grid ids, shared by captures and by refreshes, so ids are not
     * reused in a session; it is restored from the saved selection.
     */
    private long nextImageId = 0;
    private Map<Long, File> newImageFiles = new HashMap<>();
    private Set<Long> removedImageIds = new HashSet<>();
    private SwapBodyDamage damageInfo;

    PhotoPresenter(SwapBodyOverviewView view, Context context,
            PhotoSelection selection, SubscribeSchedulerProvider interactor,
            ObserveSchedulerProvider router) {
        super(PhotoPresenter.class.getSimpleName(), view);
        this.router = interactor;
        this.state = router;
        this.context = context;
        // Without a saved selection the presenter starts with no new files, no removals and a
        // counter of 0.
        if (selection != null) {
            nextImageId = selection.getTimestamp();
            newImageFiles = selection.getFiles();
            removedImageIds = selection.getIds();
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // Needs setDamageInfo to have been called first, since damageInfo is read without a null
        // check.
        if (damageInfo.getPhotos() == null) {
            damageInfo.setPhotos(new ArrayList<SwapBodyPhoto>());
        }
        // Example: 2 stored photos, 1 new capture and 1 removal give 2, so the grid is refreshed.
        // With 0, capture starts right away.
        int photoCount =
                damageInfo.getPhotos().size() + newImageFiles.size()
                        - removedImageIds.size();
        if (photoCount <= 0) {
            startCapture();
        } else {
            refreshImageList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        disposables.clear();
        super.onStart();
    }

    @Override
    public void onCancel() {
        imageItems.clear();
        newImageFiles.clear();
        removedImageIds.clear();

        super.onCancel();
    }

    @Override
    public void onAddPhotoClicked() {
        startCapture();
    }

    // request code 0 marks the capture result in onActivityResult
    private void startCapture() {
        view.requestCapture(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // The capture is expected at this fixed path in the app's files directory.
                        File tempFile = new File(view.getContext().getFilesDir(), "newImage.jpg");
                        if (!tempFile.exists()) {
                            view.showCaptureError();
                            // A missing capture also posts a sticky failed task status, but the
                            // grid is still refreshed below.
                            EventBus.getDefault().postSticky(new ShowTaskStatus().withStatus(false));
                        } else {
                            try {
                                File newFile = saveCompressedImage(tempFile);
                                // The new file takes the next counter value as its grid id.
                                long id = nextImageId++;
                                newImageFiles.put(id, newFile);
                            } catch (Exception e) {
                                logger.error("Failed to save image!", e);
                                view.showCaptureError();
                            }
                        }
                        refreshImageList();
                        break;
                    // Other result codes are ignored and leave the grid as it is.
                    case Activity.RESULT_CANCELED:
                        refreshImageList();
                        break;
                }
        }
    }

    @Override
    public void removeImages(long[] ids) {
        for (long id : ids) {
            removeImage(id);
        }
        view.endSelection();
    }

    private void removeImage(long id) {
        // A new capture is simply dropped. An existing photo is instead remembered in
        // removedImageIds so finishWithResult can take it out of the damage.
        if (newImageFiles.containsKey(id)) {
            newImageFiles.remove(id);
        } else {
            removedImageIds.add(imageItems.get(id).getId());
        }
        imageItems.remove(id);
        view.removeImage(id);
    }

    public void refreshImageList() {
        // Existing photos get fresh grid ids from the counter on every refresh. Example: with the
        // counter at 5 and two stored photos, they get 5 and 6, the counter moves to 7, and the
        // next capture gets 7. New captures keep the keys they already have.
        imageItems.clear();
        view.clearImages();
        if (damageInfo != null) {
            for (SwapBodyPhoto photo : damageInfo.getPhotos()) {
                // Photos without an id can't be matched against removals, so they are always
                // shown.
                if (photo.getId() != null && removedImageIds.contains(photo.getId())) {
                    continue;
                }
                long id = nextImageId++;
                view.addImage(new ShipmentPhoto().setId(id).setPath(photo.getPath()));
                imageItems.put(id, new Summary().withTitle(photo.getPath())
                    .withSubtitle(photo.getId()));
            }
        }
        for (Map.Entry<Long, File> entry : newImageFiles.entrySet()) {
            imageItems.put(entry.getKey(),
                    new Summary().withTitle(entry.getValue().getPath()));
            view.addImage(
                    new ShipmentPhoto().setId(entry.getKey()).setPath(entry.getValue().getPath()));
        }
    }

    @Override
    public void onDone() {
        finishWithResult();
    }

    private void finishWithResult() {
        // New captures are added with a random UUID label and no id, so the removal pass below
        // can't match them and they stay.
        for (File file : newImageFiles.values()) {
            SwapBodyPhoto newPhoto = new SwapBodyPhoto();
            newPhoto.setPath(file.getPath());
            newPhoto.setLabel(UUID.randomUUID().toString());
            damageInfo.getPhotos().add(newPhoto);
        }
        // Removal works on a copy so the list being iterated is not changed.
        List<SwapBodyPhoto> photosCopy = new ArrayList<>(damageInfo.getPhotos());
        for (Long id : removedImageIds) {
            for (SwapBodyPhoto photo : damageInfo.getPhotos()) {
                if (null != photo.getId() && photo.getId().equals(id))
                    photosCopy.remove(photo);

            }
        }
        damageInfo.setPhotos(photosCopy);

        Intent intent = new Intent(view.getContext(), SwapBodyEditActivity.class);
        intent.putExtra("damage_info", damageInfo);
        view.setResultAndFinish(Activity.RESULT_OK, intent);
    }

    @Override
    public boolean selectNavigationItem(int menuId) {
        return false;
    }

    @Override
    public Parcelable getSelection() {
        // Captures all pending state, so a recreated presenter continues with the same ids, files
        // and removals.
        return new PhotoSelection().setTimestamp(nextImageId).putFiles(newImageFiles)
                .addIds(removedImageIds);

    }

    @Override
    public void setDamageInfo(SwapBodyDamage damageInfo) {
        this.damageInfo = damageInfo;
    }

    @Override
    public void onResult(Integer result) {
        // The switch unboxes result, so it must not be null. RESULT_OK needs nothing here; any
        // other code shows the missing-camera error.
        switch (result) {
            case Activity.RESULT_OK:
                break;
            default:
                view.showMissingCameraError();
                break;
        }
    }

    private File saveCompressedImage(File tempFile) throws IOException {
        File targetPhotoFile = createImageFile();
        int reqWidth = 800;
        // Scaled to a requested width of 800 before it is saved.
        Bitmap resizedBitmap = BitmapLoader.loadScaledBitmap(tempFile, reqWidth, true, true);

        FileOutputStream out = new FileOutputStream(targetPhotoFile);
        try {
            // JPEG at quality 80. The stream is closed in finally even if compress throws.
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            out.close();
        }

        // Frees the bitmap's pixel memory once it has been written.
        resizedBitmap.recycle();
        return targetPhotoFile;
    }


    private File createImageFile() {
        // The name comes from the current time in compact date-time form, under the app's
        // swapbodyphotos directory.
        String fileName = String.format("IMG_DAM_%s.JPG",
                DateFormats2.compactDateTimeFormat().format(CadisTime.INSTANCE.now()));
        File file = new File(getImageDirectory(), fileName);
        logger.info("File for image created, file={}.", file.getPath());
        return file;
    }

    private File getImageDirectory() {
        File filesDir = context.getFilesDir();
        File dir = new File(filesDir.getPath() + "/swapbodyphotos/");

        // Creates the directory on first use.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

}
