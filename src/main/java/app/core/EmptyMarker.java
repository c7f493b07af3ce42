/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package app.core;

public class EmptyMarker {}
