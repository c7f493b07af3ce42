/*
 * Empty package-private class with no members or behavior.
 */
package app.core;

class Placeholder {
}
