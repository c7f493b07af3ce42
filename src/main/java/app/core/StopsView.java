/*
 * View contract that adds to ScanView2 one callback receiving the collected route stop groups.
 */
package app.core;

import java.util.List;

public interface StopsView extends ScanView2  {

  void showStopGroups(List<RouteStops> stops);

}
