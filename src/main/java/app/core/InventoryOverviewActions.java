/*
 * Commands the inventory overview screen sends to its presenter: location updates, replacing an
 * inventory after editing, remarks, photos, damage editing and activity results.
 */
package app.core;

import android.content.Intent;
import android.location.Location;

public interface InventoryOverviewActions extends NavigationPresenter {

    void onLocationUpdated(Location location);

    void updateInventoryAt(int versionId, DamageReport result, int version);

    void submitRemark(String remark);

    void showRemark(String swapBodyId, boolean hasRemark);

    boolean isDamageRemovable(int index);

    void showInventoryDetails(DamageReport inventory);

    void openPhotos();

    void openDamageEditorAt(int index);

    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
