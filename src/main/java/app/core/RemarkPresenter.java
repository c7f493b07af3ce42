/*
 * Presents the remark step of a damage task. On restore it binds two Rx streams from the shared
 * disposables: the damage summary, shown through the view, and the remark suggestions. Both
 * streams subscribe on the interactor's scheduler and deliver on the router's scheduler. Edits
 * republish validation as a TaskReady event. Save validates, stores the remark and posts a sticky
 * task status. The subscriptions are dropped on cancel.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.os.Bundle;

import java.util.List;

public class RemarkPresenter extends BasePresenter3<RemarkView> implements RemarkCallbacks {

    private final DamageInfoSource damageInfoSource;
    final RemarkRules remarkRules;
    /**
     * Holds both stream subscriptions so onCancel can drop them together.
     */
    private final CompositeSubscription disposables = new CompositeSubscription();

    public RemarkPresenter(RemarkView view, DamageInfoSource damageInfoSource, RemarkRules remarkRules, SubscribeSchedulerProvider interactor,
            ObserveSchedulerProvider router) {
        super(RemarkPresenter.class.getName(), view);
        this.damageInfoSource = damageInfoSource;
        this.remarkRules = remarkRules;
        this.interactor = interactor;
        this.router = router;
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        super.onRestoreState(bundle);
        // Both streams are bound again on every restore.
        bindDamageInfoStream();
        bindRemarkStream();
    }

    private void bindRemarkStream() {
        // toList gathers all suggestions into one list, which arrives once the source completes.
        Observable<List<String>> suggestionStream = remarkRules.getSuggestions()
                .toList()
                .subscribeOn(interactor.getScheduler())
                .observeOn(router.getScheduler())
                ;
        disposables.add(suggestionStream
                        .subscribe(new RemarkResultObserver(this))
        );
    }

    private void bindDamageInfoStream() {
        Observable<SummaryItem> summaryStream = damageInfoSource.getDamageInfo()
                .subscribeOn(interactor.getScheduler())
                .observeOn(router.getScheduler())
                ;
        disposables.add(summaryStream
                        .subscribe(new DamageInfoObserver(this))
        );
    }

    final void publishRemarkError() {
        String message = null;
        // 1: remark required but empty
        if (remarkRules.validateRemark(view.getRemark()) == 1) {
            message = getString(R.string.swapbody_remark_required);
        }
        // Posted as a plain event, not a sticky one, unlike the save and cancel status.
        EventBus.getDefault().post(new TaskReady()
                .withMessage(message)
                .withValid(message != null));
    }

    @Override
    public void onCancel() {
        disposables.clear();
        super.onCancel();
    }

    @Override
    public void onRemarkEdited() {
        publishRemarkError();
    }

    @Override
    public void onSave() {
        try {
            String remark = view.getRemark();
            int errorCode = remarkRules.validateRemark(remark);
            // Code 0 stores the remark and reports success. Code 1 shows the required-remark
            // message and posts nothing, so the task stays open.
            if (errorCode == 0) {
                remarkRules.saveRemark(remark);
                notifySaved();
            } else if (errorCode == 1) {
                view.showRemark(getString(R.string.remark_error_remark_required));
            }
        } catch (Exception e) {
            log.error("Error saving remark", e);
            notifyCancelled();
        }
    }

    @Override
    public void onCancel2() {
        notifyCancelled();
    }

    private void notifySaved() {
        // Sticky, so a subscriber that registers later still gets the last status.
        EventBus.getDefault().postSticky(new ShowTaskStatus().withStatus(true));
    }

    private void notifyCancelled() {
        EventBus.getDefault().postSticky(new ShowTaskStatus().withStatus(false));
    }


}
