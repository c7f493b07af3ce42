/*
 * View type for the logout-grant screen that adds nothing to ScanView2.
 */
package app.core;

public interface LogoutGrantScreen  extends
        ScanView2
{

}
