package app.core;

import app.core.aVV;

/**
 * Source of ids; ItemRepository5 implements it by mapping stops to their ids.
 */
public interface LongSource {

    aVV<Long> fetchIds();
}
