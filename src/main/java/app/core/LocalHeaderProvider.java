/*
 * Builds one header for a locally sourced set of tasks. loadStatus gathers the local source's
 * TaskData into a list, and LocalHeaderMapper hands that list back to buildHeader with a
 * same-status flag. Type, status, hint and icons come from the first item; only the title and the
 * subtitle fallback look at the whole list.
 */
package app.core;

import android.support.v4.content.ContextCompat;

import kam.android.ids.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.List;

public class LocalHeaderProvider implements StatusSource {
	private final Context context;
	private final LocalSource source;

	public LocalHeaderProvider(Context context, LocalSource localSource) {
		this.context = context;
		this.source = localSource;
	}

	@Override
	public Observable<TaskHeader2> loadStatus() {
		Observable statuses = this.source.loadLocalData();
		// Collecting into a list lets the mapper see the whole batch at once rather than item by
		// item.
		OperatorToObservableList operator = OperatorToObservableList.Holder.INSTANCE;
		Observable lists = Observable.create(new OnSubscribeLift(statuses.onSubscribe, operator));
		LocalHeaderMapper mapper = new LocalHeaderMapper(this);
		return Observable.create(new OnSubscribeMap(lists, mapper));
	}

	final TaskHeader2 buildHeader(List<TaskData> list, boolean sameStatus) {
		if (list.size() == 0) {
			return null;
		}
		Drawable drawable = null;
		int type = list.get(0).getType();
		String status = list.get(0).getStatus();
		String statusDetail = list.get(0).getStatusDetail();
		String statusText = DetailResources.OrderLoadingResources.getText(this.context, Integer.valueOf(type), status);
		String hint = ContainerTextResources.ContainerTextHints.getHint(this.context, type, status, statusDetail);
		Resources resources = getResources();
		String subtitle;
		// The select-status prompt replaces the status text when the status is null or "0", or
		// when it differs across items. Otherwise the subtitle is the status text, plus " / " and
		// the hint when a hint exists, e.g. Loaded / Dock 4.
		if (status == null || status.equals("0") || !sameStatus) {
			subtitle = resources.getString(R.string.status_selection_select_status);
		} else {
			subtitle = statusText + (!TextUtils.isEmpty(hint) ? " / " + hint : "");
		}
		int statusIconRes = DetailResources.OrderLoadingResources.getIdByName(status);
		String statusLabel = null;
		// Only a positive id loads a status icon, and its resource entry name becomes the icon
		// label; otherwise both stay null.
		if (statusIconRes > 0) {
			drawable = resources.getDrawable(statusIconRes);
			statusLabel = resources.getResourceEntryName(statusIconRes);
		}
		String title;
		// Three items give the plural count string for 3; a single item uses its own title.
		if (list.size() > 1) {
			title = resources.getQuantityString(R.plurals.status_selection_multiple_order, list.size(), new Object[]{Integer.valueOf(list.size())});
		} else {
			title = list.get(0).getTitle();
		}
		String typeName = getString(DetailResources.OrderLoadingResources.getOrderDetailLoadingResId(type));
		// The type icon is an InitialsDrawable in white condensed text at size 18, described by
		// the large order icon and the type's name.
		InitialsDrawable typeIcon = InitialsDrawable.builder(this.context).setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL)).setTextSize(18).setColor(ContextCompat.getColor(this.context, R.color.list_white)).setDescription(new IconLabelItem().setIcon(ContextCompat.getDrawable(this.context, R.drawable.ic_order_large)).setPriority(R.drawable.ic_order_large).setLabel(typeName)).build();
		return new TaskHeader2(title, subtitle, new IconLabelItem().setIcon(typeIcon).setLabel(typeName), new IconLabelItem().setIcon(drawable).setLabel(statusLabel));
	}

	private Resources getResources() {
		return this.context.getResources();
	}

	private String getString(int resId) {
		return this.context.getString(resId);
	}
}
