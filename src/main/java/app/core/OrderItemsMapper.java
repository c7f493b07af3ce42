/*
 * Map step for StopDataFunction: pairs the AssignmentResult captured at construction with the
 * loaded hint list to form a StopBeginResult.
 */
package app.core;

import java.util.List;

class OrderItemsMapper implements Func1 {
    final StopDataFunction factory;
    final AssignmentResult input;

    OrderItemsMapper(StopDataFunction factory, AssignmentResult input) {
        this.factory = factory;
        this.input = input;
    }

    @Override
    public Object call(Object obj) {
        return mapItems((List<HintTask>) obj);
    }

    public StopBeginResult mapItems(List<HintTask> items) {
        return new StopBeginResult(input, items);
    }
}
