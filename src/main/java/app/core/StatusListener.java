/*
 * Callback that reports a status change for a numeric type, together with whether the status is
 * OK.
 */
package app.core;

public interface StatusListener {



  void onStatusChanged(int type, boolean statusOk);
}
