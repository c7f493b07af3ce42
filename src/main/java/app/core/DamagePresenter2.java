/*
 * Presenter for the damage selection screen that hands navigation and item choices to a
 * TaskFlowController. onRestoreState builds and starts that controller, and every other method
 * that uses it depends on this having run first. Between onPause and onStart the presenter is
 * registered on the default EventBus. Sticky ShowTaskStatus, StatusChange and TaskReady events are
 * removed and routed to the controller. The chosen damage is kept in the static DamageHolder: the
 * setters change it in place, and finishing reads it, clears it and returns it to the view as the
 * result.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;


/**
 * Презентер выбора повреждения.
 * @param <V> тип представления
 */
public class DamagePresenter2<V extends RemarkScreenState> extends BasePresenter4<V> implements RemarkScreenView {
    private final SubscribeSchedulerProvider subscribeScheduler;
    private final ObserveSchedulerProvider observeScheduler;

    private final RemarkSource model;
    private final DamageOptionsSource pairProvider;
    private final RemarkLoader listener;

    private final Integer initialIndex;
    private final Integer initialOption;

    /**
     * Null until onRestoreState runs; methods that delegate to it fail on null before then.
     */
    private TaskFlowController controller;

    public DamagePresenter2(V view2, RemarkSource remarkSource, SubscribeSchedulerProvider provider1, ObserveSchedulerProvider observeSchedulerProvider, RemarkLoader remarkScreenController2, DamageOptionsSource pairListProvider, Integer integer, Integer integer2) {
        super(DamagePresenter2.class.getName(), view2);

        this.model = remarkSource;
        this.subscribeScheduler = provider1;
        this.observeScheduler = observeSchedulerProvider;
        this.listener = remarkScreenController2;
        this.pairProvider = pairListProvider;
        this.initialIndex = integer;
        this.initialOption = integer2;
    }

    /**
     * Restore saved state.
     * @param state   the bundle to restore the state from
     */
    @Override
    public void onRestoreState(Bundle state) {
        super.onRestoreState(state);
        // A new controller is built on each restore, so no earlier controller instance is reused.
        controller = new TaskFlowController(view,this.model, this.subscribeScheduler, this.observeScheduler, this.listener, this.pairProvider);
        controller.start(this.initialIndex, this.initialOption);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Registration runs while paused and is removed in onStart, so the event handlers below
        // only receive events in that window.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStart() {
        // The presenter is passed to EventBus.getDefault() before super.onStart runs.
        EventBus.getDefault().unregister(this);
        super.onStart();
    }

    @Override
    public void onCancel() {
        controller.stop();
        super.onCancel();
    }

    public void applyCachedState() {
        // Nothing happens when EventBus.getDefault().removeStickyEvent returns null for TaskReady.
        TaskReady eq = EventBus.getDefault().removeStickyEvent(TaskReady.class);

        if(eq!=null){
            controller.onTaskReady(eq);
        }
    }

    public void clearSelection() {
        controller.onActionButtonClick();
    }

    public void refreshSelection() {
        controller.onBackClick();
    }

    /**
     * Both selectIndex and selectOption end in the same controller call; the controller's state
     * decides what the integer means.
     */
    public void selectIndex(Integer index) {
        controller.onItemSelected(index);
    }

    public void selectOption(Integer option) {
        controller.onItemSelected(option);
    }

    public void finishWithResult() {
        ((RemarkScreenState) view).setEnabled(true);

        // The damage is read before the holder is cleared; with the order reversed the intent
        // would always carry null.
        VehicleTypeInfo damage = DamageHolder.getCurrentDamage();
        DamageHolder.clearCurrentDamage();
        Intent intent = new Intent();
        // Callers read the result under the key "damage_info". If no damage was set, the extra is
        // null.
        intent.putExtra("damage_info", damage);
        setResultAndFinish(Activity.RESULT_OK, intent);
    }

    public void onCancelClicked() {
        finishWithCode(Activity.RESULT_CANCELED);
    }

    public void setDamageValue(Integer value) {
        // Needs a current damage in DamageHolder; with none set the call fails on null.
        // setDamageType has the same requirement.
        DamageHolder.getCurrentDamage().setCount(value);
    }

    public void setDamageType(Integer kind) {
        DamageHolder.getCurrentDamage().setSortOrder(kind);
    }

    public void onEventMainThread(ShowTaskStatus ei){
        // Each event goes through EventBus.getDefault().removeStickyEvent before it reaches the controller.
        EventBus.getDefault().removeStickyEvent(ei);

        // A forward status moves the controller to the next task; any other value moves it back.
        if(ei.isForward()){
            controller.nextTask();
        } else {
            controller.previousTask();
        }
    }

    public void onEventMainThread(StatusChange ej){
        // Removing the sticky copy keeps the default EventBus from replaying it on the next
        // registration after a pause.
        EventBus.getDefault().removeStickyEvent(ej);
        controller.onPageAction(ej);
    }

    public void onEventMainThread(TaskReady eq){
        EventBus.getDefault().removeStickyEvent(eq);
        controller.onTaskReady(eq);
    }

    protected void finishWithCode(int code) {
        // A cancelled finish sends no intent, so the caller gets the code alone.
        setResultAndFinish(code, null);
    }

    protected void setResultAndFinish(int resultCode, Intent intent) {
        // The controller is stopped before the view finishes, so no further controller work runs
        // after the result is set.
        controller.stop();
        ((RemarkScreenState) view).setResultAndFinish(resultCode, intent);
    }
}
