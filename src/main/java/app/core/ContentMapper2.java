/*
 * Maps a list of hint tasks to a StopBeginResult paired with the assignment captured at
 * construction.
 */
package app.core;

import java.util.List;

import app.core.Func1;

class ContentMapper2 implements Func1 {
    final ContentPipelineMapper mapper;
    final AssignmentResult request;

    ContentMapper2(ContentPipelineMapper mapper, AssignmentResult request) {
        this.mapper = mapper;
        this.request = request;
    }

    @Override
    public Object call(Object o) {
        // Untyped Func1 entry point; the input is cast to a List without checking its element
        // type.
        return toContent((List) o);
    }

    public StopBeginResult toContent(List<HintTask> hints) {
        return new StopBeginResult(request, hints);
    }
}
