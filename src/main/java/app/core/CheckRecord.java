package app.core;

/**
 * A check's result as the swap body screens read it: the result code under the count and total
 * names (0 = accepted). ValidationResult is the one kind.
 */
public abstract class CheckRecord {

    public abstract int getCode();

    public int getCount() {
        return getCode();
    }

    public int getTotal() {
        return getCode();
    }
}
