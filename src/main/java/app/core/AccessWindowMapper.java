/*
 * Adapts EntityMapper.toCommandRequest to Func1; call casts its input, so non-AccessWindow objects
 * throw ClassCastException.
 */
package app.core;

final class AccessWindowMapper implements Func1 {
    @Override
    public final Object call(Object in) {
        return mapAccessWindow((AccessWindow) in);
    }

    public final CommandRequest mapAccessWindow(AccessWindow in) {
        return EntityMapper.toCommandRequest(in);
    }
}
