/*
 * Click handler for one package row. It wraps the row's package id in a one-element list and
 * passes it to the presenter's setPackageStatus, together with the row's current status.
 */
package app.core;

import android.view.View;

import java.util.Collections;

class ItemClickListener2 implements View.OnClickListener {

    final StopPreviewPresenter presenter;

    final PackageService.PackageItemView entry;

    ItemClickListener2(StopPreviewPresenter presenter, PackageService.PackageItemView entry) {
        this.presenter = presenter;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        presenter.setPackageStatus(Collections.singletonList(entry.getPackageId()), entry.getStatus());
    }
}
