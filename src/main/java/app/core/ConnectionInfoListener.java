/*
 * Callback interface that is handed a ConnectionInfo.
 */
package app.core;

public interface ConnectionInfoListener
{
    void onConnectionInfo(ConnectionInfo info);
}
