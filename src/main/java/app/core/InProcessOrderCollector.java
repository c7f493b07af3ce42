/*
 * Appends every order it is called with to the list it was given, so OrderBarcodeProcessor can
 * gather in-process orders from a query stream through doOnNext.
 */
package app.core;

import java.util.List;

import app.core.Action1;

class InProcessOrderCollector implements Action1 {
    final OrderBarcodeProcessor processor;
    final List collected;

    InProcessOrderCollector(OrderBarcodeProcessor processor, List collected) {
        this.processor = processor;
        this.collected = collected;
    }

    @Override
    public void call(Object input) {
        add((MediaItem) input);
    }

    public void add(MediaItem order) {
        collected.add(order);
    }
}
