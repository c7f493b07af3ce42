/*
 * Forwards a tap on a scanned package row to the package selection presenter, passing the
 * adapter's package at that position; the presenter returns it as the screen's result.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

class PackageClickListener extends ThrottledItemClickListener {

    final ScannedPackageSelectionActivity activity;

    PackageClickListener(ScannedPackageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleItemClick(AdapterView<?> parent, View v, int position, long id) {
        ScannedPackage item = activity.adapter.getItemAt(position);
        PackageSelectionPresenter p = (PackageSelectionPresenter) this.activity.presenter;
        p.onPackageSelected(item);
    }

}
