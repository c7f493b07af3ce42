/*
 * Supplies the SMS and phone AVIS choices for a single stop or order, and ties the AVIS poller's
 * life to status changes. Both getActions overloads follow one rule: nothing is offered while the
 * status is running or not retryable, and otherwise both choices appear only when
 * DriverAvisManager finds an eligible order. onStatusChanged owns the poller: status 0 creates and
 * starts one if none exists and then asks it to poll, and status 1 stops it and drops it.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kam.android.ids.R;

/**
 * Offers the SMS and phone AVIS actions and starts or stops the AVIS poller.
 */
public class AvisActionProvider implements ServiceMarker, ActionProvider, OrderActionExtension, StatusListener {

    /**
     * Set only by onStatusChanged and null while no poller runs, so status 0 starts at most one
     * poller and status 1 stops it once.
     */
    private AvisController presenter;
    private final Context context;

    public AvisActionProvider(Context context) {
        this.context = context;
    }

    @Override
    public List<ChoiceItem> getActions(StopInfo stop) {
        List<ChoiceItem> actions = new ArrayList<ChoiceItem>();
        //-- Only offered when the status is not running and can be retried.
        if(!DownloadStatus.Checks.isRunning(stop.getStatus())
                && DownloadStatus.Checks.isRetryable(stop.getStatus())) {
            DataStore2 store = StoreHolder2.Instance.getStore();
            // Orders belonging to the stop, looked up by its stop id.
            Observable<MediaItem> avis = store.getChainTable().findOrdersByPackage(stop.getStopId());


            Func1<MediaItem,Boolean> checker = new AvisEligibilityMapper(this,store);
            // Stops at the first eligible order; with no match or no orders at all it yields
            // false, so no AVIS choice is added.
            OperatorAny any = new OperatorAny<>(checker,false);
            Single eligible = Observable.create(new OnSubscribeLift(avis.onSubscribe,any)).toSingle();
            // Blocks the calling thread until the check completes.
            if((Boolean) new BlockingSingle<>(eligible).value()) {
                actions.add(new ChoiceItem().setValue(R.id.action_sms_avis).setResourceId(R.string.action_sms_avis));
                actions.add(new ChoiceItem().setValue(R.id.action_phone_avis).setResourceId(R.string.action_phone_avis));
            }
        }
        return actions;
    }

    @Override
    public List<ChoiceItem> getBulkActions(Collection<StopInfo> collection) {
        // Multi-stop selections never get AVIS choices.
        return new ArrayList<ChoiceItem>();
    }

    @Override
    public List<ChoiceItem> getActions(OrderParams order) {
        List<ChoiceItem> actions = new ArrayList<ChoiceItem>();
        if(DownloadStatus.Checks.isRunning(order.getStatusCode()) || !DownloadStatus.Checks.isRetryable(order.getStatusCode())) return actions;
        DataStore2 store = StoreHolder2.Instance.getStore();
        // The stored order is looked up with the order's timestamp value as the key.
        MediaItem item = store.getChainTable().getOrder(order.getTimestamp());
        boolean eligible = new DriverAvisManager(store).isEligible(item.getRowId());
        if(eligible) {
            actions.add(new ChoiceItem().setValue(R.id.action_sms_avis).setResourceId(R.string.action_sms_avis));
            actions.add(new ChoiceItem().setValue(R.id.action_phone_avis).setResourceId(R.string.action_phone_avis));
        }
        return actions;
    }

    @Override
    public List<ChoiceItem> getActionsForCollection(Collection<OrderParams> collection) {
        return new ArrayList<ChoiceItem>();
    }

    @Override
    public int getOrder(StopInfo stop) {
        return 0;
    }

    @Override
    public void onStatusChanged(int status, boolean updateUI) {
        // Statuses other than 0 and 1 leave the poller as it is.
        switch(status) {
            case 0:
                if(presenter == null) {
                    presenter = new AvisPoller();
                    presenter.start(context);
                }
                // Posted on every status 0, even when a poller already existed; the event carries
                // no delay value, so the poller polls at once.
                postStartEvent();
                break;
            case 1:
                if(presenter != null) {
                    presenter.stop();
                    presenter = null;
                }
                break;
            default:
                break;
        }
    }
    
    //-- Asks the poller to poll right away.
    private void postStartEvent() {
        EventBus.getDefault().post(new AvisEvent().setType(0));
    }

}
