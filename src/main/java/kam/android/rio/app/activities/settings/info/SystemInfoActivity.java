/*
 * Runs a screen whose view is a SystemInfoPresenter and whose model is an ImportantMarker, both
 * made by overridable factory methods. onCreate sets the view's title to the app version name.
 * openSubScreen starts SettingsDetailActivity. Admin taps are counted, and a toast shows on every
 * tenth tap while LookupStrings.isEnabled() is false.
 */
package kam.android.rio.app.activities.settings.info;

import kam.android.ids.R;
import android.content.Intent;
import android.os.Bundle;

import app.core.AppInfo;
import app.core.BaseActivity;
import app.core.ImportantMarker;
import app.core.LookupStrings;
import app.core.Marker3;
import app.core.PresenterCallbacks;
import app.core.SettingsDetailActivity;
import app.core.SystemInfoPresenter;
import app.core.ToastHelper;
import app.core.TitledView;

public class SystemInfoActivity extends BaseActivity {
   private int pressCount;

   public SystemInfoActivity() {
      super(SystemInfoActivity.class.getName());
   }

   /**
    * createView and createModel only delegate to createPresenter and createMarker, so a subclass
    * can replace either one by overriding its factory.
    */
   @Override
   protected PresenterCallbacks createView() {
      return this.createPresenter();
   }

   @Override
   protected Marker3 createModel() {
      return this.createMarker();
   }

   protected TitledView createPresenter() {
      return new SystemInfoPresenter(this);
   }

   protected ImportantMarker createMarker() {
      return new ImportantMarker();
   }

   public void onAdminTapped() {
      // every tenth tap shows the admin toast, unless already enabled
      if(!LookupStrings.isEnabled()) {
         // Taps made while isEnabled() is true are not counted, and the count already reached is
         // kept until the next counted tap.
         ++this.pressCount;
         if(this.pressCount == 10) {
            this.pressCount = 0;
            (new ToastHelper()).showToast(this, this.getString(R.string.toast_admin));
         }
      }

   }

   public void openSubScreen() {
      this.startActivity(new Intent(this, SettingsDetailActivity.class));
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The count starts from zero on each creation. The cast below holds because createView
      // returns the TitledView from createPresenter.
      this.pressCount = 0;
      ((TitledView)this.view).setTitle(AppInfo.getVersionName());
   }

   @Override
   protected boolean supportsNavigation() {
      return true;
   }
}
