/*
 * Package action list that returns the same three choices for every item, in this order: order
 * status, package status and add photo. The photo choice is built here; the other two come from
 * the base class.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import kam.android.ids.R;

public class PackageActionsProvider extends PackageActionProvider2 {

    @Override
    protected List<ChoiceItem> buildActions(ListItem2 item) {
        List<ChoiceItem> namespaces = new ArrayList<>();
        namespaces.add(createOrderStatusAction());
        namespaces.add(createPackageStatusAction());
        namespaces.add(createPhotoAction());
        return namespaces;
    }

    private ChoiceItem createPhotoAction() {
        return new ChoiceItem().setValue(R.id.action_package_add_photo).setResourceId(R.string.action_add_photo);
    }

}
