/*
 * Callable behind MatchRepository.observeMatchCounts; each call has the data store execute a
 * MatchStatusTask and returns its MatchCounts.
 */
package app.core;

import java.util.concurrent.Callable;

class MatchCountTask implements Callable {
    final MatchRepository matchRepository;

    MatchCountTask(MatchRepository matchRepository) {
        this.matchRepository = matchRepository;
    }

    @Override
    public Object call() {
        return loadMatchCount();
    }

    public MatchCounts loadMatchCount() {
        return matchRepository.database
                .execute(new MatchStatusTask(MatchCountTask.this));
    }
}
