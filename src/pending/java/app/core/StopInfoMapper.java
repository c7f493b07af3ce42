package app.core;

import app.core.aWC;

class StopInfoMapper implements aWC {
    final BaseRouteRepo repo;

    StopInfoMapper(BaseRouteRepo repo) {
        this.repo = repo;
    }

    @Override
    public Object c(Object value) {
        return toStopInfo((Stop) value);
    }

    /**
     * Only the stop note is carried into the Remark.
     */
    public Remark toStopInfo(Stop item) {
        return new Remark().setText(item.getNote());
    }
}
