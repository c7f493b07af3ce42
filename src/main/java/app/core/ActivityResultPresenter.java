/*
 * Navigation presenter that also receives activity results forwarded to it, keyed by an item id.
 */
package app.core;

import android.content.Intent;

public interface ActivityResultPresenter extends NavigationPresenter {
    void handleActivityResult(int relatedToItemId, int resultCode, Intent data);
}
