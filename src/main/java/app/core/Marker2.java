/*
 * Empty package-private class with no members or behaviour.
 */
package app.core;

class Marker2 {
}
