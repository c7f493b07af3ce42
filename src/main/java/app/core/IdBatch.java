/*
 * Sets a note on every reservation in the id list: process looks each id up in StopDataHolder and,
 * for each result, clears the subtitle and stores the note as summary.
 */
package app.core;

import java.util.List;

import app.core.Observable;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeFromIterable;

public class IdBatch implements StringSink {

    private final List<Long> ids;

    public IdBatch(final List<Long> ids) {
        this.ids = ids;
    }

    @Override
    public void process(final String note) {
        List<Long> ids = this.ids;
        Observable idStream = Observable.create(new OnSubscribeFromIterable(ids));
        Observable.create(new OnSubscribeMap(idStream, new ItemResolver2(this))).subscribe(new NoteUpdater(this, note));
    }
}
