/*
 * Three choices for filling a driver name: login, last entry, or none.
 */
package app.core;

public enum DriverNameSource
{
    FromSessionLogin,
    LastEnteredDriverName,
    LeaveEmpty
}
