/*
 * Drives the damage-assignment screen by passing user actions and bus events to a
 * TaskFlowPresenter built in onRestoreState, and ends the activity with a result. The selections
 * made along the way are written into the shared DamageInfoHolder entry, which finishWithDamage
 * puts into the result Intent under "damage_info" and then clears. While registered, EventBus
 * delivers ShowTaskStatus, StatusChange and TaskReady on the main thread, and each handler removes
 * its sticky event before acting. Both exit paths stop the controller before the view finishes.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;


public class DamagePresenter<V extends DamageAssignmentView>
        extends BasePresenter4<V>
        implements DamageAssignmentContract {
    private final SubscribeSchedulerProvider subscribeScheduler;
    private final ObserveSchedulerProvider observeScheduler;

    private final TaskSource damageKind;
    private final DamageOptionSource2 damageSourceProvider;
    private final DamageInfoSource damageSource;
    private TaskFlowPresenter controller;
    private final Integer initialId;
    private final Integer initialIndex;

    public DamagePresenter(V view,
                           DamageInfoSource damageSource,
                           SubscribeSchedulerProvider subscribeScheduler,
                           ObserveSchedulerProvider observeScheduler,
                           TaskSource damageKind,
                           DamageOptionSource2 damageSourceProvider,
                           Integer initialId,
                           Integer initialIndex
    ) {
        super(DamagePresenter.class.getName(), view);

        this.damageSource = damageSource;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
        this.damageKind = damageKind;
        this.damageSourceProvider = damageSourceProvider;
        this.initialId = initialId;
        this.initialIndex = initialIndex;
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);

        // The controller exists only after onRestoreState. onCancel and every delegating method
        // throw NullPointerException before that.
        controller = new TaskFlowPresenter(view, damageSource, subscribeScheduler, observeScheduler, damageKind, damageSourceProvider);
        // Gives each new controller the starting id and index from the constructor, so a
        // controller rebuilt by a later restore starts from the same values.
        controller.setInitialSelection(initialId, initialIndex);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        EventBus.getDefault().unregister(this);
        super.onStart();
    }

    @Override
    public void onCancel() {
        controller.stop();
        super.onCancel();
    }

    public void checkTaskReady() {
        // Picks up a TaskReady that was posted sticky while this presenter was not registered.
        // removeStickyEvent returns the event and clears it, so it is handled once, and null means
        // none was waiting.
        TaskReady event = EventBus.getDefault().removeStickyEvent(TaskReady.class);
        if (event != null) {
            controller.onTaskReady(event);
        }
    }

    public void reloadDamage() {
        controller.onActionClick();
    }

    public void resetDamage() {
        controller.onBackClick();
    }


    /**
     * Uses the same onItemSelected call as selectDamageType, so the controller gets no hint of
     * which list the id came from.
     */
    public void selectBodyPart(Integer e) {
        controller.onItemSelected(e);
    }

    public void selectDamageType(Integer e) {
        controller.onItemSelected(e);
    }

    public void finishWithDamage() {
        view.setBusy(true);
        // The holder is read and then cleared, so the next damage flow does not start with this
        // entry. If nothing was set, the extra is null.
        DamageInfo damage = DamageInfoHolder.getCurrent();
        DamageInfoHolder.clear();

        Intent intent = new Intent();
        intent.putExtra("damage_info", damage);

        finishWithResult(Activity.RESULT_OK, intent);
    }

    public void cancel() {
        finishWithCode(Activity.RESULT_CANCELED);
    }

    public void setDamageIndex(Integer value) {
        // Throws NullPointerException if the holder has no current DamageInfo, for example after
        // finishWithDamage has cleared it.
        DamageInfoHolder.getCurrent().setIndex(value);
    }

    public void setDamageCode(Integer value) {
        DamageInfoHolder.getCurrent().setCode(value);
    }

    // The following are event handlers

    public void onEventMainThread(ShowTaskStatus status) {
        EventBus.getDefault().removeStickyEvent(status);

        // A visible status moves the flow forward one task, and a hidden one moves it back one.
        if (status.isVisible()) {
            controller.nextTask();
        } else {
            controller.previousTask();
        }
    }

    public void onEventMainThread(StatusChange status) {
        EventBus.getDefault().removeStickyEvent(status);
        controller.onTaskUpdate(status);
    }

    public void onEventMainThread(TaskReady ready) {
        EventBus.getDefault().removeStickyEvent(ready);
        controller.onTaskReady(ready);
    }

    protected void finishWithCode(int resultCode) {
        finishWithResult(resultCode, null);
    }

    protected void finishWithResult(int resultCode, Intent intent) {
        // Stops the controller before the view finishes. finishWithCode reaches this with a null
        // Intent.
        controller.stop();

        view.setResultAndFinish(resultCode, intent);
    }
}
