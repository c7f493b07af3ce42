/*
 * Callable that turns a page's locked and open counts into a level of 0, 1 or 2.
 */
package app.core;

import java.util.concurrent.Callable;

class LevelTask implements Callable<LevelStats.Level2> {
    final LevelStats owner;
    final int level;
    LevelTask(LevelStats owner, int level) {
        this.owner = owner;
        this.level = level;
    }

    @Override public LevelStats.Level2 call() {
        return computeLevel();
    }

    public LevelStats.Level2 computeLevel() {
        // Any locked entry gives 2 whatever the open count; otherwise fewer than two open gives 1,
        // so open 1 yields 1 and open 3 yields 0.
        if (owner.pageTable.countLocked(level) > 0) {
            return owner.new Level2().setValue(2);
        } else if (owner.pageTable.countOpen(level) <2) {
            return owner.new Level2().setValue(1);
        } else {
            return owner.new Level2().setValue(0);
        }
    }
}
