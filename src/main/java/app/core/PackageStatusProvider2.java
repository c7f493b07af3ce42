/*
 * Builds the status selection header for one or more packages. Statuses from the data source are
 * collected into a list and mapped to a TaskHeader2 by buildStatus. The header draws on the first
 * entry and on whether all entries agree.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.List;

public class PackageStatusProvider2 implements StatusSource {

    private final Context context;
    private final DetailMeta dataSource;

    public PackageStatusProvider2(Context context, DetailMeta dataSource) {
        this.context = context;
        this.dataSource = dataSource;
    }

    @Override
    public Observable<TaskHeader2> loadStatus() {
        Observable statuses = dataSource.load();
        // collect all statuses into one list before building the header
        OperatorToObservableList toList = OperatorToObservableList.Holder.INSTANCE;
        Observable statusList = Observable.create(new OnSubscribeLift(statuses.onSubscribe, toList));
        return Observable.create(new OnSubscribeMap(statusList, new PackageStatusMapper(this)));
    }

    /**
     * Needs a non-empty list, which PackageStatusMapper guarantees; all text and the icon come
     * from the first item.
     */
    TaskHeader2 buildStatus(List<MetaModel> items, boolean same) {
        Drawable d = null;
        int icon = items.get(0).getStatusCode();
        String status = items.get(0).getStatus();
        String subStatus = items.get(0).getSubStatusId();
        String statusMsg = DetailResources.statusText.getStatusText(context, icon, status);
        String labeledSubStatus = ContainerTextResources.labels.format(context, icon, status, subStatus);

        int imgId = DetailResources.statusText.getStatusIcon(status);
        String label = null;
        Resources res = context.getResources();
        // When a status has no icon resource (id 0 or less), the shortcut has neither an icon nor
        // a label.
        if (imgId > 0) {
            d = res.getDrawable(imgId);
            label = res.getResourceEntryName(imgId);
        }

        String title = "";
        // The select-status prompt shows when the status is null, is "0", or differs across items.
        // Otherwise the subtitle is the status text, followed by " / " and the labelled substatus
        // when that is non-empty, for example "A / B".
        String subTitle =  (status == null || status.equals("0") || !same ? res.getString(R.string.status_selection_select_status) :
                statusMsg + (TextUtils.isEmpty(labeledSubStatus) ? "" : (" / " + labeledSubStatus)));


        // Several items give a plural count title, with the count passed both as the quantity and
        // as the format argument; a single item gives its own name.
        if (items.size() > 1) {
            title = res.getQuantityString(R.plurals.status_selection_multiple_packages, items.size(), items.size());
        } else {
            title = items.get(0).getName();
        }

        IconLabelItem target = new IconLabelItem().setIcon(res.getDrawable(R.drawable.ic_package_large));
        IconLabelItem shortcut = new IconLabelItem().setIcon(d).setLabel(label);

        return new TaskHeader2(title, subTitle, target, shortcut);
    }


}
