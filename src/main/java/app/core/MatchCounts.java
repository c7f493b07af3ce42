/*
 * Result of MatchStatusTask: total counts every resolved journey and matching counts those with
 * three passengers; each setter returns this so calls chain.
 */
package app.core;

public class MatchCounts {
    private int total;
    private int matching;

    public int getTotal() {
        return total;
    }

    public MatchCounts setTotal(int total) {
        this.total = total;
        return this;
    }

    public int getMatching() {
        return matching;
    }

    public MatchCounts setMatching(int matching) {
        this.matching = matching;
        return this;
    }
}
