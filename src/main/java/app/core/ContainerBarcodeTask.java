/*
 * Runs one container lookup by barcode on the worker that executes it. It queries containers
 * matching the barcode with type 0 and gathers every emitted result into one list through the
 * shared list operator. It then hands that list to a ContainerListCallback, which picks the
 * callback method. Nothing is queried until run subscribes.
 */
package app.core;

import app.core.Observable;
import app.core.Actions;
import app.core.OnSubscribeLift;
import app.core.ActionSubscriber;
import app.core.OperatorToObservableList;

class ContainerBarcodeTask implements Runnable {
    final ContainerFinder service;
    final String barcode;
    final ContainerFinder.ContainerCallback callback;

    ContainerBarcodeTask(ContainerFinder service, String barcode, ContainerFinder.ContainerCallback callback) {
        this.service = service;
        this.barcode = barcode;
        this.callback = callback;
    }

    @Override
    public void run() {
        Observable barcodeQuery = service.containers.observeByCodeAndTypes(barcode, new int[]{0});
        OperatorToObservableList dispatcher = OperatorToObservableList.Holder.INSTANCE;
        // Lifting the query's onSubscribe with the list operator makes the stream emit one List,
        // which is what ContainerListCallback casts its argument to.
        Observable flatObserver = Observable.create(new OnSubscribeLift(barcodeQuery.onSubscribe, dispatcher));
        Observable rampMatcher = flatObserver.doOnNext(new ContainerListCallback(this));
        Actions.EmptyAction container1 = Actions.empty();
        Actions.ErrorNotImplementedAction p = Actions.ERROR_NOT_IMPLEMENTED;
        Actions.EmptyAction container2 = Actions.empty();
        ActionSubscriber unsub = new ActionSubscriber(container1, p, container2);
        Observable.subscribe(unsub, rampMatcher);
    }
}
