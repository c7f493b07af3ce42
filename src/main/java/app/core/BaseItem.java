/*
 * Abstract list item with an id, type, flags, title and name. Each setter returns the object cast
 * to the type parameter T, so chained calls keep the subclass type.
 */
package app.core;

public abstract class BaseItem<T extends BaseItem> implements Labeled {

    private long id;

    private int flags;

    private int type;

    private String title;

    private String name;

    public String getName() {
        return name;
    }

    public T setName(String name) {
        this.name = name;
        // The cast is unchecked. The returned reference is this same object typed as T, which fits
        // only when a subclass binds T to itself.
        return (T) this;
    }

    public long getId() {
        return id;
    }

    public T setId(long id) {
        this.id = id;
        return (T) this;
    }

    public int getType() {
        return type;
    }

    public T setType(int type) {
        this.type = type;
        return (T) this;
    }

    public int getFlags() {
        return flags;
    }

    public T setFlags(int flags) {
        this.flags = flags;
        return (T) this;
    }

    public String getTitle() {
        return title;
    }

    public T setTitle(String title) {
        this.title = title;
        return (T) this;
    }

}
