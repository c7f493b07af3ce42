/*
 * Presenter contract for a container's item list, routing item clicks, item titles, dialog
 * callbacks and activity results through one object.
 */
package app.core;

import android.content.Intent;

public interface ContainerPresenter<ContainerItemDescription> extends NavigationPresenter {
    void onItemClicked(ContainerItemDescription item);
    String getItemTitle(ContainerItemDescription item);
    void handleDialogEvent(int id, DialogEvent callback);
    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
