/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: a function of two, three or four
 * arguments seen as a function of an argument array (rx's Functions.fromFunc does the work).
 */
package app.core;

import rx.functions.FuncN;
import rx.functions.Functions;

public class FuncNAdapter<R> implements FuncN<R> {

    final FuncN<R> function;

    public FuncNAdapter(rx.functions.Func2<?, ?, ? extends R> function) {
        this.function = Functions.fromFunc((rx.functions.Func2) function);
    }

    public FuncNAdapter(rx.functions.Func3<?, ?, ?, ? extends R> function) {
        this.function = Functions.fromFunc((rx.functions.Func3) function);
    }

    public FuncNAdapter(rx.functions.Func4<?, ?, ?, ?, ? extends R> function) {
        this.function = Functions.fromFunc((rx.functions.Func4) function);
    }

    @Override
    public R call(Object... args) {
        return function.call(args);
    }
}
