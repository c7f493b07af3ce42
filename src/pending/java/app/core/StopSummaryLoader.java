package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.core.aVV;
import app.core.aXI;
import app.core.aXd;
import app.core.aXf;
import app.core.aYd;
import app.core.aZN;
import app.core.aZt;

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
   /**
    * Throws ValidationException when no stop row exists for the id.
    */
   public SummaryBuilder2.Summary loadSummary() throws ValidationException {
      if (summarizer.stopDao.getStop(stopId) == null) {
         throw new ValidationException();
      }
      List orders;
      // Both branches build the same pipeline into a list. With refresh the source is the order
      // table; otherwise it is the entry table.
      if (refresh) {
         aVV source = summarizer.orderDao.findOrdersByPackage(stopId);
         aYd mapper = aYd.a.b;
         aVV mapped = aVV.a(new aXf(source.d, mapper));
         aZN blocking = new aZN<>(mapped);
         ArrayList collected = new ArrayList<>();
         aVV upstream = blocking.d;
         aZt.c flattener = aZt.c.INSTANCE;
         aVV flattened = aVV.a(new aXd(upstream, flattener));
         aXI collector = new aXI<>(collected);
         orders = (List) blocking.c(aVV.a(new aXf(flattened.d, collector)));
      } else {
         aVV source = summarizer.listDao.observeEntries(stopId);
         aYd mapper = aYd.a.b;
         aVV mapped = aVV.a(new aXf(source.d, mapper));
         aZN blocking = new aZN<>(mapped);
         ArrayList collected = new ArrayList<>();
         aVV upstream = blocking.d;
         aZt.c flattener = aZt.c.INSTANCE;
         aVV flattened = aVV.a(new aXd(upstream, flattener));
         aXI collector = new aXI<>(collected);
         orders = (List) blocking.c(aVV.a(new aXf(flattened.d, collector)));
      }
      // The collected list goes to buildSummary as MediaItem rows.
      return summarizer.buildSummary(orders, stopId);
   }
}
