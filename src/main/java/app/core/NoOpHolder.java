/*
 * Empty class: no fields, no methods and only the default constructor.
 */
package app.core;

class NoOpHolder {
}
