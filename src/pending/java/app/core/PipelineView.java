/*
 * A custom view whose two constructors both run init. init sets mode 1 and adds a chain of two
 * PipelineStage instances around a PointAnimator.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

public final class PipelineView extends PipelineBase {
    public PipelineView() {
        init();
    }

    public PipelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setMode(1);
        add(new PipelineStage(2)).add(new PointAnimator()).add(new PipelineStage(1));
    }
}
