/*
 * Runs one poll unless the poller is stopped, then reposts itself after the poll interval; the
 * loop continues until the poller is stopped or its callbacks are removed.
 */
package app.core;

class PollRunnable implements Runnable {

    final AvisPoller presenter;

    PollRunnable(AvisPoller presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if(presenter.stopped) return;
        presenter.poll();
        presenter.handler.postDelayed(this, presenter.getPollInterval());
    }

}
