/*
 * Interface with no members; RecordLoader implements it.
 */
package app.core;

public interface Source {
}
