/*
 * Keeps the containers whose version is not 5; ItemRepository5 applies it before looking up their
 * stops.
 */
package app.core;

import app.core.Func1;

class StopFilter implements Func1 {

    final ItemRepository5 cargo;

    StopFilter(ItemRepository5 cargo) {
        this.cargo = cargo;
    }

    @Override
    public Object call(Object o1) {
        return test((DeviceInfo3) o1);
    }

    public Boolean test(DeviceInfo3 t) {
        return t.getVersion() != 5;
    }
}
