/*
 * Runs one order search by barcode on the worker that executes it. It searches orders for the
 * barcode with 0 as the second argument and collects every emitted result into a single list with
 * the shared list operator. It then passes that list to an OrderListCallback, which routes it. The
 * search starts only when run subscribes.
 */
package app.core;

import app.core.Observable;
import app.core.Actions;
import app.core.OnSubscribeLift;
import app.core.ActionSubscriber;
import app.core.OperatorToObservableList;

class OrderBarcodeTask implements Runnable {
    final OrderProcessor processor;
    final String barcode;
    final OrderProcessor.BarcodeCallback callback;

    OrderBarcodeTask(OrderProcessor processor, String barcode, OrderProcessor.BarcodeCallback callback) {
        this.processor = processor;
        this.barcode = barcode;
        this.callback = callback;
    }

    @Override
    public void run() {
        Observable barcodeQuery = processor.orders.findOrdersBySearch(barcode, 0);
        OperatorToObservableList dispatcher = OperatorToObservableList.Holder.INSTANCE;
        // Lifting with the list operator turns the stream of search results into one emitted List,
        // which is what OrderListCallback casts its argument to.
        Observable flatObserver = Observable.create(new OnSubscribeLift(barcodeQuery.onSubscribe, dispatcher));
        Observable rampMatcher = flatObserver.doOnNext(new OrderListCallback(this));
        Actions.EmptyAction container1 = Actions.empty();
        Actions.ErrorNotImplementedAction p = Actions.ERROR_NOT_IMPLEMENTED;
        Actions.EmptyAction container2 = Actions.empty();
        ActionSubscriber unsub = new ActionSubscriber(container1, p, container2);
        Observable.subscribe(unsub, rampMatcher);
    }
}
