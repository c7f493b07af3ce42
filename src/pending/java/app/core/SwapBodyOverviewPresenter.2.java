package app.core;

import android.content.Intent;
import android.os.Parcelable;

/**
 * Presenter contract for the overview screen.
 */
public interface SwapBodyOverviewPresenter extends NavigationPresenter {
    void load();

    void unload();

    void selectSwapBody(Integer selection);

    void deleteDamages(long[] ids);

    void addDamage(SwapBodyDamage swapBodyDamage);

    void onActivityResultHandled(int requestCode, int resultCode, Intent data);

    /**
     * Returns state as a Parcelable so it can be stored in a Bundle.
     */
    Parcelable saveState();
}
