/*
 * Attaches each stop of a batch in turn, then, when the batch has a code, applies the matching
 * package status of the attached reservations. Every stop must have confirm state 0 and a working
 * status other than 6; the first one that fails throws and ends the batch. Stops with working
 * status 4 attach through their status record.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

class StopBatchTask implements Callable {
   final AssignTask batch;
   StopBatchTask(AssignTask batch) {
      this.batch = batch;
   }

   public Object call() {
      return processStops();
   }

   public AssignmentResult processStops() {

      AssignmentResult result = new AssignmentResult();

      for (Long stopKey : batch.stopIds) {

         PerformanceTimer attachTimer = new PerformanceTimer(StopAssignmentService.class, "beginStop");
         attachTimer.start();

         Stop stop = batch.service.stopDao.getStop(stopKey);
         if (stop.getConfirmState() != 0) {
            attachTimer.stop();
            throw new OrderStateException("Unconfirmed stop detected.").setOrder(stop);
         }
         OptionalRecord cloneStop = batch.service.stopDao.getStatusForStop(stop.getId());
         if (cloneStop != null && cloneStop.getWorkingStatus() == 6) {
            throw new IllegalStateException("Unexpected working status "+cloneStop.getWorkingStatus() + " for Stop "+stop.getId() +"/" + stop.getNumber());
         }
         batch.service.createContainer(stop.getContainerId());
         if (cloneStop != null && cloneStop.getWorkingStatus() == 4) {
            batch.service.attachToCloneStop(stop, cloneStop, result);
         } else {
            batch.service.attachToStop(stop, result);
         }
         attachTimer.stop();
      }
      // A code that StringUtils.isEmpty accepts skips the package step.
      if (!StringUtils.isEmpty(batch.code)) {
         for (List<Reservation> activity : result.getStopOrders()
            .values()) {
            for (Reservation order : activity) {
               Subscription3 packageStatus =
                  batch.service.packageDao.findStatus(order.getBookingId(), batch.code);
               if (packageStatus != null) {
                  // When the rules match "1" and "0", the status is renewed in place and stored on
                  // the result. Otherwise the order is marked completed and resumeIfPaused's
                  // return value is stored as the result's changed flag.
                  if (batch.service.config.getRules()
                     .matches("1", "0", packageStatus)) {
                     packageStatus.setAutoRenew(true);
                     packageStatus.setTier("1");
                     packageStatus.setStatusTime(CadisTime.INSTANCE.now().toDateTime());
                     packageStatus.setChannel("0");
                     result.setPackageStatus(packageStatus);
                  } else {
                     batch.service.markCompleted(order, packageStatus);
                     result.setChanged(SessionUtils.resumeIfPaused());
                  }
                  // Only the first reservation with a package status in each list is handled; the
                  // later ones in that list are skipped.
                  break;
               }
            }
         }
      }
      SessionUtils.ensureSession();
      return result;
   }
}
