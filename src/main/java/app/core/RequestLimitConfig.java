/*
 * Keeps the inherited time and distance settings but reports a fixed export distance of 200.
 */
package app.core;

public class RequestLimitConfig extends TimeDistanceConfig
{
    @Override
    public int getExportDistance()
    {
        return 200;
    }
}
