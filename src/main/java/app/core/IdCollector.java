/*
 * Action that appends each track's value to a caller-supplied list and leaves out empty values.
 */
package app.core;

import java.util.List;

class IdCollector implements Action1 {
    final TaskHintBuilder builder;

    final List ids;

    IdCollector(TaskHintBuilder builder, List ids) {
        this.builder = builder;
        this.ids = ids;
    }

    @Override
    public void call(Object value) {
        collect((Track) value);
    }

    public void collect(Track taskId) {
        // A track with an empty value adds nothing, so the list can end up shorter than the
        // stream.
        if (!StringUtils.isEmpty(taskId.getValue())) {
            ids.add(taskId.getValue());
        }
    }
}
