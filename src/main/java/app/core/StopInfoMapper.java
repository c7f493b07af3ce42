/*
 * Maps the stop returned by RouteLoadTask to a Remark whose text is the stop's note.
 */
package app.core;

import app.core.Func1;

class StopInfoMapper implements Func1 {
    final BaseRouteRepo repo;

    StopInfoMapper(BaseRouteRepo repo) {
        this.repo = repo;
    }

    @Override
    public Object call(Object value) {
        return toStopInfo((Stop) value);
    }

    public Remark toStopInfo(Stop item) {
        return new Remark().setText(item.getNote());
    }
}
