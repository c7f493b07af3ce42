/*
 * Pairs an assignment result with its hint tasks. Both are set only by the constructor, and the
 * list is stored as given. getPackageInfo returns the same object as getResult.
 */
package app.core;

import java.util.List;

public class StopBeginResult {

  private AssignmentResult result;
  private List<HintTask> items;

  public StopBeginResult(AssignmentResult result, List<HintTask> items) {
    this.result = result;
    this.items = items;
  }

  public AssignmentResult getResult() {
    return result;
  }

  public List<HintTask> getItems() {
    return items;
  }


  /** StopDetailsPresenter2's name for the begin result: its package info. */
  public AssignmentResult getPackageInfo() {
    return getResult();
  }
}
