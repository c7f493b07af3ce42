package app.core;

/**
 * View contract of the imprint screen. It declares nothing of its own.
 */
interface ImprintView extends ActivityView {
}
