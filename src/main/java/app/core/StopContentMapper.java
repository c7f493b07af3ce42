/*
 * Pairs the assignment result given at construction with each emitted list of hint tasks to build
 * a StopBeginResult.
 */
package app.core;

import java.util.List;

/**
 * Maps the hint tasks to a stop begin result.
 */
class StopContentMapper implements Func1<List<HintTask>, StopBeginResult> {

    final StopBeginMapper owner;
    final AssignmentResult source;

    StopContentMapper(final StopBeginMapper owner, final AssignmentResult source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public StopBeginResult call(final List<HintTask> hintTasks) {
        return new StopBeginResult(source, hintTasks);
    }
}
