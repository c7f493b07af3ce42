/*
 * Maps each Stop to its id; ItemRepository5 applies it as the last step of fetchIds.
 */
package app.core;

import app.core.Func1;

class IdMapper2 implements Func1 {

    final ItemRepository5 cargo;

    IdMapper2(ItemRepository5 cargo) {
        this.cargo = cargo;
    }

    @Override
    public Object call(Object o1) {
        return toId((Stop) o1);
    }

    public Long toId(Stop t) {
        return t.getId();
    }
}
