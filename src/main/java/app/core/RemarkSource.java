package app.core;

/**
 * Source of the task headers shown above the remark editor. The presenter subscribes to it.
 */
public interface RemarkSource {
 /**
  * Observes the task headers of the remarks
  */
 Observable<TaskHeader> observeRemarks();
}
