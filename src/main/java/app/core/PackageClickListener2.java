/*
 * Opens the status screen for the package shown on the card built by showPackageCard, using the
 * package's id and current status.
 */
package app.core;

import android.view.View;

class PackageClickListener2 implements View.OnClickListener
{
    final ContainerPresenter2 presenter;
    final PackageService.PackageItemView packageItem;

    PackageClickListener2(ContainerPresenter2 presenter, PackageService.PackageItemView item) {

        this.presenter = presenter;
        this.packageItem = item;
    }

    @Override
    public void onClick(View view)
    {
        // Goes through setPackageStatus, which stores the record and uses request code 4.
        presenter.setPackageStatus(packageItem.getPackageId(), packageItem.getStatus());
    }
}
