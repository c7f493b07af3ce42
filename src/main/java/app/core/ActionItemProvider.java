package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import kam.android.ids.R;
import de.greenrobot.dao.query.Query;

/**
 * Defines the action menu entries for status values.
 */
public class ActionItemProvider implements HintFactory
{
    @Override
    public List<ChoiceItem> queryLoads(StopInfo order)
    {
        // Loads never get action items.
        return new ArrayList<>();
    }

    @Override
    public List<ChoiceItem> queryOrders(OrderParams params)
    {
        List<ChoiceItem> items = new ArrayList<>();

        // Don't add edit picture and remark options if no description ist set
        if (params.getDescription() == null)
            return items;

        // Only status codes 1 and 2 get the photo and remark items. Any other code yields an empty
        // list.
        switch (params.getStatusCode())
        {
        case 1:
        case 2:
            items.add(createOrderAddPhotoItem(params));
            items.add(createRemarkItem(params));
            break;
        }

        return items;
    }

    @Override
    public List<ChoiceItem> queryPackages(ListItemBuilder params)
    {
        List<ChoiceItem> items = new ArrayList<>();

        // don't add options if no description ist set
        if (params.getDescription() == null)
            return items;

        switch (params.getKind2())
        {
        case 1:
        case 2:
            items.add(createPackageAddPhotoItem(params));
            break;
        }

        return items;
    }

    @Override
    public HintTask createStatusHint(int statusCode, long orderId)
    {
        // No hint is ever triggered by a status change.
        return null;
    }

    @Override
    public HintTask createHint(int actionId, long orderId)
    {
        switch (actionId)
        {
        // create photo data action
        case R.id.action_package_add_photo:
        {
            // fetch package
            DataStore2 store = StoreHolder2.Instance.getStore();
            // For this action the orderId argument is a package id. The order and its media item
            // are reached through the package's order id.
            Subscription3 p = store.getLoadCounter().loadPackageStatus(orderId);

            DataStore2.ChainTable orders = store.getChainTable();
            MediaItem entry = orders.getOrder(orders.getOrderStatusById(p.getBookingId()).getOrderId());

            HintTask task = PhotoRemarkTargets.photoTargetForPermissions(orderId, p.getTier(), p.getChannel(), entry);
            // If no permission rule applies, photos become optional: -1 sets no minimum, and at
            // most five are allowed.
            if (task == null)
                task = PhotoRemarkTargets.photoTargetWithLimits(orderId, -1, 5);
            return task;
        }

        case R.id.action_remark:
            return PhotoRemarkTargets.remarkTargetForIds(new long[] { orderId });
        }

        return null;
    }

    @Override
    public HintTask buildItem(Context context, int actionId, long id)
    {
        switch (actionId)
        {
        // create photo action
        case R.id.action_order_add_photo:
            return PhotoRemarkTargets.photoTargetForSingleId(id, -1, 5);

            // create remark action
        case R.id.action_remark:
        {
            // The remark requirements depend on the order's current status. It is looked up by id,
            // bound as parameter 0.
            DeliveryQueries query = new DeliveryQueries();
            Query<OrderStatus> q = query.getOrderStatusByKeyQuery();
            q.setParameter(0, id);

            OrderStatus tuple = q.unique();
            return PhotoRemarkTargets.remarkTargetForOrder(tuple.getSeatCount(), new long[] { id }, tuple.getStatus(), tuple.getSubstatus());
        }
        }

        return null;
    }

    /**
     * Defines the description for an add photo action of an order.
     *
     * @param order
     *            the order parameters
     * @return the action item
     */
    private ChoiceItem createOrderAddPhotoItem(OrderParams order)
    {
        // The label switches to edit once the order's attachments have content.
        int resId = order.getAttachments().hasContent() ? R.string.action_edit_photo : R.string.action_add_photo;
        return new ChoiceItem().setValue(R.id.action_order_add_photo).setResourceId(resId);
    }

    /**
     * Defines the description for an add photo action of a package.
     *
     * @param params
     *            the package parameters
     * @return the action item
     */
    private ChoiceItem createPackageAddPhotoItem(ListItemBuilder params)
    {
        // Same labelling rule as for orders, but based on the package's status content.
        int resId = params.getStatus().hasContent() ? R.string.action_edit_photo : R.string.action_add_photo;
        return new ChoiceItem().setValue(R.id.action_package_add_photo).setResourceId(resId);
    }

    /**
     * Defines the description for a remark action. Returns an action with the remark action id as value and an edit text if a
     * note is already set.
     *
     * @param params
     * @return the action item
     */
    private ChoiceItem createRemarkItem(OrderParams params)
    {
        // TextUtils.isEmpty treats both null and "" as no note, so either one shows the plain
        // remark label.
        int resId = !TextUtils.isEmpty(params.getNote()) ? R.string.action_edit_remark : R.string.action_remark;
        return new ChoiceItem().setValue(R.id.action_remark).setResourceId(resId);
    }
}
