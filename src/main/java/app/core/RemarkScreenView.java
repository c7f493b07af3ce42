/*
 * Adds nothing to NavigationPresenter and only names that type for the remark screen.
 */
package app.core;

interface RemarkScreenView extends NavigationPresenter {}
