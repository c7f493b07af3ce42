/*
 * Filter function that passes a navigation item only when it is not null.
 */
package app.core;

class NonNullFilter6 implements Func1 {

    @Override
    public Object call(Object o) {
        return isPresent((NavigationItem) o);
    }

    public Boolean isPresent(NavigationItem value) {
        return value != null;
    }
}
