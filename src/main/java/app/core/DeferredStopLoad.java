/*
 * Runnable that, when run, deletes the stop with the id given at construction through a new
 * CascadeDeleter.
 */
package app.core;

class DeferredStopLoad implements Runnable {
    final StopRepository owner;
    final long stopId;

    DeferredStopLoad(StopRepository cause, long id) {
      owner = cause;
      stopId = id;
    }

    @Override
    public void run() {
      final CascadeDeleter deleter = new CascadeDeleter();
      deleter.deleteStop(stopId);
    }
  }
