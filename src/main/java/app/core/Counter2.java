/*
 * Plain mutable holder pairing an int count with a long timestamp.
 */
package app.core;

public class Counter2 {
    public int count;
    public long timestamp;
}
