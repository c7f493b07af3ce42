package app.core;

import java.text.CollationKey;
import java.text.Collator;

/**
 * This class holds a trimmed name together with its collation key so that names can be sorted
 * according to the default locale.
 */
public class LocalizedName implements Comparable {

    /**
     * One shared collator for the default locale, created at class load.
     */
    private static final Collator COLLATOR = Collator.getInstance();
    private CollationKey collationKey;

    private String name;
    private String category;
    private String alias;

    public LocalizedName(final String alias, final String name, final String category) {
        this.setAlias(alias);
        this.setCategory(category);
        this.setName(name);
    }

    public void setAlias(final String alias) {
        this.alias = alias;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Empty names are ignored and the previous value is kept. Otherwise the name is trimmed before
     * the key is built, so " Bob " sorts as "Bob".
     */
    public void setName(final String name) {

        if (!StringUtils.isEmpty(name)) {

            this.name = name.trim();
            this.collationKey = COLLATOR.getCollationKey(this.name);
        }
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(final String category) {
        this.category = category;
    }

    @Override
    public int compareTo(final Object another) {
        // Entries without a name compare equal to each other and sort before all named entries.
        final CollationKey otherKey = ((LocalizedName)another).collationKey;
        if (this.collationKey == null || otherKey == null) {
            return (this.collationKey == null ? 0 : 1) - (otherKey == null ? 0 : 1);
        }

        return this.collationKey.compareTo(otherKey);
    }

    @Override
    public String toString() {

        return this.name;
    }
}
