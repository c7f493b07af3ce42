/*
 * Empty interface; the classes that implement it differ only by their type.
 */
package app.core;

public interface Marker {}
