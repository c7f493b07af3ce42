package app.core;

/**
 * Declares no fields or methods.
 */
class EmptyPlaceholder {
}
