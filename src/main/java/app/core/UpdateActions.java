/*
 * User actions the update screen can trigger on its presenter, implemented by UpdatePresenter.
 */
package app.core;

import android.content.Intent;

public interface UpdateActions extends ScanPresenter2 {
   void downloadIndex();

   void recheckVersion();

   void remindLater();

   void onActivityResult(int requestCode, int resultCode, Intent data);

   void dismiss();
}
