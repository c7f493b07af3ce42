/*
 * Loads the orders of one stop and turns them into a summary. After checking that the stop exists,
 * it reads either the order table's orders for the stop (refresh set) or the action repository's
 * entries. It collects that stream into a List by blocking and passes the list to buildSummary.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.core.Observable;
import app.core.OperatorSingle;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeLift;
import app.core.OperatorToObservableList;
import app.core.BlockingObservable;
import app.core.UtilityFunctions;

class StopSummaryLoader implements Callable {
   final SummaryBuilder2 summarizer;
   final long           stopId;
   final boolean        refresh;
   StopSummaryLoader(SummaryBuilder2 summarizer, long stopId, boolean refresh) {
      this.summarizer = summarizer;
      this.stopId = stopId;
      this.refresh = refresh;
   }
   @Override public Object call() throws ValidationException { return loadSummary(); }
   public SummaryBuilder2.Summary loadSummary() throws ValidationException {
      // A missing stop raises ValidationException before any orders are read.
      if (summarizer.stopDao.getStop(stopId) == null) {
         throw new ValidationException();
      }
      List orders;
      if (refresh) {
         // The two branches build the same chain and differ only in this source.
         Observable source = summarizer.orderDao.findOrdersByPackage(stopId);
         // The stream is lifted into a list, mapped by identity and lifted again through
         // OperatorSingle, and blockForSingle waits for that one value; the raw types leave the
         // List cast unchecked.
         OperatorToObservableList mapper = OperatorToObservableList.Holder.INSTANCE;
         Observable mapped = Observable.create(new OnSubscribeLift(source.onSubscribe, mapper));
         BlockingObservable blocking = new BlockingObservable<>(mapped);
         ArrayList collected = new ArrayList<>();
         Observable upstream = blocking.o;
         UtilityFunctions.Identity flattener = UtilityFunctions.Identity.INSTANCE;
         Observable flattened = Observable.create(new OnSubscribeMap(upstream, flattener));
         OperatorSingle collector = new OperatorSingle<>(collected);
         orders = (List) blocking.blockForSingle(Observable.create(new OnSubscribeLift(flattened.onSubscribe, collector)));
      } else {
         Observable source = summarizer.listDao.observeEntries(stopId);
         OperatorToObservableList mapper = OperatorToObservableList.Holder.INSTANCE;
         Observable mapped = Observable.create(new OnSubscribeLift(source.onSubscribe, mapper));
         BlockingObservable blocking = new BlockingObservable<>(mapped);
         ArrayList collected = new ArrayList<>();
         Observable upstream = blocking.o;
         UtilityFunctions.Identity flattener = UtilityFunctions.Identity.INSTANCE;
         Observable flattened = Observable.create(new OnSubscribeMap(upstream, flattener));
         OperatorSingle collector = new OperatorSingle<>(collected);
         orders = (List) blocking.blockForSingle(Observable.create(new OnSubscribeLift(flattened.onSubscribe, collector)));
      }
      // stopId is passed on so the summary records this stop even when no orders were found.
      return summarizer.buildSummary(orders, stopId);
   }
}
