package app.core;

/**
 * Wraps a class's fully qualified name, stored as both name and alias; only the name can be read
 * back.
 */
public class ClassTag {
    private final String name;
    private final String alias;

    private ClassTag(String className, String classAlias) {
        name = className;
        alias = classAlias;
    }

    public ClassTag(Class clazz) {
        this(clazz.getName(), clazz.getName());
    }

    public String getName() {
        return this.name;
    }
}
