/*
 * Forwards each MatchCounts it receives to its DashboardTerminalItem's showTerminal, which updates
 * the badge and the progress bar.
 */
package app.core;

class TerminalListener implements Action1<MatchCounts> {

    final DashboardTerminalItem owner;

    TerminalListener(final DashboardTerminalItem view) {
        this.owner = view;
    }

    @Override
    public void call(final MatchCounts pj) {
        this.onTerminal(pj);
    }

    public void onTerminal(final MatchCounts pj) {

        this.owner.showTerminal(pj);
    }
}
