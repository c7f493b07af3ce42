/*
 * Presenter for the swap body screen: it edits a Session4 in memory and persists it through
 * SwapBodyAsyncStore. loadData pushes the session to the view and sets the branch and customer
 * sections from the edit mode. Each RESULT_OK from the damage, customer and photo screens, and
 * each damage deletion, changes the session and then calls loadData again. onApply runs
 * SwapBodyNormalizer, SwapBodyLoader2 and SaveFunction on the given schedulers and reports through
 * SaveObserver, which closes the screen on success. The session survives recreation under the key
 * swapbodydata.
 */
package app.core;

import app.core.swapbody.Address;
import kam.android.ids.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.slf4j.Logger;
import rx.Scheduler;

class SwapBodyPresenter
        extends AbstractSwapBodyPresenter<SwapBodyView, Session4>
        implements SwapBodyPresenterContract<Session4> {
    private final SubscribeSchedulerProvider subscribeScheduler;
    private final ObserveSchedulerProvider observeScheduler;
    private final SwapBodyAsyncStore dataRepository;
    /**
     * Read by validate, where any record found for a code rejects it.
     */
    final CheckRecordStore validator;


    SwapBodyPresenter(SwapBodyView view,
                      Session4 params,
                      SwapBodyAsyncStore dataRepository,
                      CheckRecordStore validator,
                      SubscribeSchedulerProvider scheduler,
                      ObserveSchedulerProvider provider) {
        super(SwapBodyPresenter.class.getName(),view);
        this.data = params;
        // The edit mode is derived once here from the body status and the read-only flag; see
        // resolveStatus.
        this.data.setEditMode(resolveStatus(this.data.getBody().getStatus(),this.data.isReadOnly()));
        this.dataRepository = dataRepository;
        this.validator = validator;
        this.subscribeScheduler = scheduler;
        this.observeScheduler = provider;
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // super loads data only on a fresh start, so here the saved session replaces the
        // constructor's copy without triggering loadData.
        if(savedInstanceState!=null){
            data =  (Session4)savedInstanceState.getSerializable("swapbodydata");
        }

    }

    /**
     * Status 3 gives edit mode 1 and status 5 gives 2; any other status gives 2 when read-only and
     * 1 otherwise. Example: status 4 with readOnly true yields 2, so loadData opens the screen in
     * the non-editable layout.
     */
    private int resolveStatus(int type,boolean readOnly){
        if(type==3){
            return 1;
        }else if(type==5){
            return 2;
        }else{
            if(readOnly){
                return 2;
            }
            return 1;
        }

    }

    @Override
    public void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // The whole session must be Serializable; this is the copy that onRestoreState reads back.
        outState.putSerializable("swapbodydata",data);
    }

    @Override
    public void loadData() {
        view.setData(data);
        // Status 1 calls refresh3, and every other status calls clear.
        if(data.getBody().getStatus()==1){
            view.refresh3();
        }else {
            view.clear();
        }
        // Edit mode 1 shows the branch side and hides the customer side; any other mode shows the
        // customer side.
        if(data.getEditMode()==1){
            view.setEditable(true);
            view.setBusy2(false);
        }else{
            view.setEditable(false);
            view.setBusy2(true);
        }
    }

    @Override
    public void onEditClicked() {
        // The mode is stored on the session, so a later loadData or restored state keeps this
        // choice.
        data.setEditMode(1);
        view.setBusy2(false);
        view.setEditable(true);
    }

    @Override
    public void onAddressCancel() {
        // Mode 2 is a value loadData treats as non-editable.
        data.setEditMode(2);
        view.setEditable(false);
        view.setBusy2(true);
    }

    @Override
    public void onAction(int resultId) {
        switch (resultId){
            case R.id.swapbody_customer_action_edit:{
                // The customer screen answers with request code 2, and onActivityResult then
                // stores the returned address.
                Intent intent = new Intent(view.getContext(), SwapBodyCustomerActivity.class);
                intent.putExtra("address", data.getAddress());
                view.launchIntentForResult(intent, 2);
                break;
            }
        }
    }

    /**
     * The Intent parameter shadows the data field, so the session is reached as this.data. A
     * result other than RESULT_OK returns early without reloading the view.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK != resultCode) {
            return;
        } else if (requestCode == 1) {
            // Request 1 comes from onSave: the returned DamageInfo becomes a new damage with an
            // empty photo list.
            DamageInfo info = (DamageInfo) data.getSerializableExtra("damage_info");
            this.data.getDamages().add(new SwapBodyDamage().setLevel(info.getLevel().intValue())
                    .setKind(info.getKind().intValue())
                    .setDescription(info.getDescription())
                    .setPhotos(new ArrayList()));

        } else if (requestCode == 2) {
            Address address = (Address) data.getSerializableExtra("address");
            this.data.setAddress(address);
        }else if(requestCode==3){
            // Request 3 comes from showError, and only a returned damage with at least one photo
            // is applied.
            SwapBodyDamage damage = (SwapBodyDamage)data.getSerializableExtra("damage_info");
            if (damage != null && null!=damage.getPhotos() && damage.getPhotos().size() > 0) {
                for(SwapBodyDamage dam: this.data.getDamages()){
                    // Damages are matched by kind, so every damage of that kind gets the returned
                    // photo list and is saved on its own. Each save joins subscriptions, so
                    // onCancel can stop it.
                    if(dam.getKind()==damage.getKind()){
                        dam.getPhotos().clear();
                        dam.getPhotos().addAll(damage.getPhotos());
                        Observable saveDamage = dataRepository.saveDamage(dam);
                        Actions.EmptyAction onNext = Actions.empty();
                        Actions.ErrorNotImplementedAction onError = Actions.ERROR_NOT_IMPLEMENTED;
                        Actions.EmptyAction onCompleted = Actions.empty();
                        // onNext and onCompleted do nothing. The error action is RxJava's
                        // ERROR_NOT_IMPLEMENTED, which throws the failure as
                        // OnErrorNotImplementedException.
                        subscriptions.add(Observable.subscribe(new ActionSubscriber(onNext, onError, onCompleted), saveDamage));
                    }
                }
            }
        }
        // Runs for every RESULT_OK and redraws the view from the updated session.
        loadData();
    }

    @Override
    public void onTextSubmitted(String text) {
        // Empty text stores null. Non-numeric text makes parseInt throw.
        // Such text (also digits past the int range) is rejected, and the order stays as it was.
        try {
            data.getBody().setOrder(StringUtils.isEmpty(text)?null:Integer.parseInt(text));
        } catch (NumberFormatException e) {
        }
    }

    @Override
    public boolean validate(String text) {
        // The note is accepted only when the store finds no record for the code. An unknown code
        // is stored and returns true; a known code leaves the note as it was and returns false.
        if (validator.findByCode(text).getCount() == 0) {
            data.getBody().setNote(text);
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void onSave() {
        // The screen answers with request code 1, and onActivityResult appends the damage.
        Intent intent = new Intent(view.getContext(), DamageAssignmentActivity.class);
        intent.putExtra("swapbody_id", data.getBody().getName());
        view.launchIntentForResult(intent, 1);
    }

    @Override
    public void showMessage(int position) {
        // Only a damage with an id is deleted from storage; one with a null id is only removed
        // from the list. The storage delete runs asynchronously, while the list and view update at
        // once.
        Long id = data.getDamages().get(position).getId();
        if(id!=null){
            Observable deleteDamage = dataRepository.deleteBody(id.longValue());
            Actions.EmptyAction onNext = Actions.empty();
            Actions.ErrorNotImplementedAction onError = Actions.ERROR_NOT_IMPLEMENTED;
            Actions.EmptyAction onCompleted = Actions.empty();
            subscriptions.add(Observable.subscribe(new ActionSubscriber(onNext, onError, onCompleted), deleteDamage));
        }
        data.getDamages().remove(position);
        loadData();
    }

    @Override
    public void showError(int position) {
        Intent intent = new Intent(view.getContext(), PhotoActivity.class);
        // The damage travels as a Serializable, and onActivityResult reads it back under the same
        // key with request code 3.
        intent.putExtra("damage_info",(Serializable)data.getDamages().get(position));
        intent.putExtra("swapbody_id",data.getBody().getName());
        view.launchIntentForResult(intent, 3);
    }

    @Override
    public void onApply() {
        // SwapBodyNormalizer maps the session, then SwapBodyLoader2 and SaveFunction each flatMap
        // into the next step; SaveFunction ends in performSave.
        Observable saveFlow = createSaveObservable(data)
                .flatMap(new SwapBodyLoader2(this))
                .flatMap(new SaveFunction(this));
        // subscribe on the subscribe scheduler, then observe on the observe scheduler
        Scheduler subscribeOn = subscribeScheduler.getScheduler();
        Observable subscribed;
        // Builds the same chain as subscribeOn followed by observeOn, using the operators
        // directly; the scalar branches are RxJava's shortcut for single-value sources.
        if (saveFlow instanceof ScalarSynchronousObservable) {
            subscribed = ((ScalarSynchronousObservable) saveFlow).scalarScheduleOn(subscribeOn);
        } else {
            subscribed = Observable.create(new OperatorSubscribeOn(saveFlow, subscribeOn));
        }
        Scheduler observeOn = observeScheduler.getScheduler();
        int bufferSize = RxRingBuffer.SIZE;
        Observable observed;
        if (subscribed instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeOn);
        } else {
            OperatorObserveOn observeOnOperator = new OperatorObserveOn<>(observeOn, bufferSize);
            observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, observeOnOperator));
        }
        // Added to subscriptions, so onCancel unsubscribes an unfinished save and SaveObserver
        // gets no further callbacks.
        subscriptions.add(Observable.subscribe(new SwapBodyPresenter.SaveObserver(view, logger), observed));
    }

    private Observable<Session4> createSaveObservable(Session4 data) {
        // The session is wrapped as a single value and is mapped through SwapBodyNormalizer only
        // when the chain is subscribed.
        ScalarSynchronousObservable flow = ScalarSynchronousObservable.create(data);
        SwapBodyNormalizer function = new SwapBodyNormalizer(this);
        return Observable.create(new OnSubscribeMap(flow, function));
    }

    /**
     * With action 1, kinds 3 and 6 stay, 4 becomes 6 and 5 becomes 3. With any other action, 4 and
     * 5 stay, 3 becomes 5 and 6 becomes 4; for example mapDamageType(2, 6) returns 4. A damage
     * type outside 3 to 6 falls out of the switch and throws ErrorCodeException 2000 with the type
     * in the detail.
     */
    final int mapDamageType(int actionType, int damageType) {
        if (actionType == 1) {
            switch (damageType) {
                case 3:
                case 6:
                    return damageType;
                case 4:
                    return 6;
                case 5:
                    return 3;
            }
        } else {
            switch (damageType) {
                case 3:
                    return 5;
                case 4:
                case 5:
                    return damageType;
                case 6:
                    return 4;
            }
        }
        throw new ErrorCodeException(2000).withDetail(String.format("type %d not supported on edit action", damageType));
    }

    /**
     * Like createSaveObservable, but maps the session through SwapBodyCheck with the given store.
     */
    Observable<Session4> createValidatedObservable(Session4 data, CheckRecordStore store) {
        ScalarSynchronousObservable flow = ScalarSynchronousObservable.create(data);
        SwapBodyCheck function = new SwapBodyCheck(this, store);
        return Observable.create(new OnSubscribeMap(flow, function));
    }

    Observable<Void> performSave(Session4 normalized) {
        // The aggregate takes the body and damages from the session passed in, which is the
        // normalized one, not from the data field.
        SwapBodyAggregate aggr = new SwapBodyAggregate()
                .setBody(normalized.getBody())
                .setDamages(normalized.getDamages());
        return dataRepository.saveBody(aggr);
    }

    static final class SaveObserver extends Subscriber<Void> {
        /**
         * Weak references let an unfinished save run without keeping the view or logger alive;
         * once the view is gone, the callbacks do nothing.
         */
        private final WeakReference<SwapBodyView> viewRef;
        private final WeakReference<Logger> loggerRef;

        SaveObserver(SwapBodyView view, Logger logger) {
            viewRef = new WeakReference<>(view);
            loggerRef = new WeakReference<>(logger);
        }

        @Override
        public final void onStart() {
            super.onStart();
            SwapBodyView view = viewRef.get();
            if (view != null) {
                view.setBusy(true);
            }
        }

        @Override
        public final void onNext(Void aVoid) {
            //no action
        }

        @Override
        public final void onCompleted() {
            SwapBodyView view = viewRef.get();
            if (view != null) {
                view.setBusy(false);
                // Success clears the busy state and closes the screen.
                view.finish();
            }
        }

        @Override
        public final void onError(Throwable e) {
            SwapBodyView view = viewRef.get();
            if (view != null) {
                // An InspectionException opens the customer screen with a blank Address under
                // request 2, so the address entered there is stored by onActivityResult. Busy is
                // cleared for every error, and logging also happens only while the view is
                // reachable.
                if(e instanceof InspectionException){
                    Intent intent = new Intent(view.getContext(), SwapBodyCustomerActivity.class);
                    intent.putExtra("address", new Address());
                    view.launchIntentForResult(intent,2);
                }
                view.setBusy(false);
                Logger logger = loggerRef.get();
                if (null != logger) {
                    logger.error(e.getMessage());
                }
            }
        }

    }
}
