package app.core;

import app.core.aWa;
import app.core.aYj;

public class CountLoader2 {

    /**
     * The count is computed by CountTask2.compute; this method only wraps that task.
     */
    public aWa<Integer> load() {
        return aWa.a(new aYj(new CountTask2(this)));
    }
}
