/*
 * Presenter contract for the damage-assignment screen, with nothing beyond NavigationPresenter.
 */
package app.core;

interface DamageAssignmentContract extends NavigationPresenter {};
