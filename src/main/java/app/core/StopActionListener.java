/*
 * View contract that extends ScanView2 with callbacks for a selected stop and a changed filter.
 */
package app.core;

public interface StopActionListener extends ScanView2 {

  void onStopSelected(CodSummary stop);

  void onFilterChanged(CodHeaderInfo filter);
}
