package app.core;

/**
 * The model a screen creates in createModel() and keeps for its lifetime; implementers are
 * recognised by type alone.
 */
public interface Marker3 {
}
