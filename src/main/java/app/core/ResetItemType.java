/*
 * Adapter element type for the reset row; it adds nothing to VisitableAdapter.
 */
package app.core;

class ResetItemType<T extends ViewTypeProvider> extends VisitableAdapter<T> {}
