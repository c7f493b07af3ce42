package app.core;

/**
 * Пустой класс.
 */
class EmptyMarker {
}
