/*
 * Declares the calls a swap body photo screen makes into its presenter. They cover adding photos,
 * removing them by id, setting damage info, finishing, integer results, activity results and
 * returning a Parcelable selection.
 */
package app.core;

import android.content.Intent;
import android.os.Parcelable;

/**
 * Presenter contract for the swap body photo screen.
 */
public interface SwapBodyOverviewPresenter extends NavigationPresenter {
    void onAddPhotoClicked();

    void onDone();

    void onResult(Integer result);

    void removeImages(long[] ids);

    void setDamageInfo(SwapBodyDamage damageInfo);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    Parcelable getSelection();
}
