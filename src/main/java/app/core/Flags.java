/*
 * Mutable flag and count pair whose setters return the same instance, so calls can be chained when
 * filling it.
 */
package app.core;

public class Flags {
    private boolean flag;
    private int count;
    public Flags() {
    }
    public Flags setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }
    public boolean isFlag() {
        return flag;
    }
    public Flags setCount(int count) {
        this.count = count;
        return this;
    }
    public int getCount() {
        return count;
    }
}
