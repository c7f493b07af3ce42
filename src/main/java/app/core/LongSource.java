/*
 * An observable source of Long ids; ItemRepository5 implements it.
 */
package app.core;

import app.core.Observable;

public interface LongSource {

    Observable<Long> fetchIds();
}
