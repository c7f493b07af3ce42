/*
 * Mutable lookup result holding category, value, name and enabled flag; each setter returns the
 * instance so a result can be built in one chained expression.
 */
package app.core;

public class LookupResult
{
    private int category;

    private String value;

    private String name;

    /**
     * Defaults to false; the plain results built by TaskLookupImpl never set it.
     */
    private boolean enabled;

    public int getCategory()
    {
        return category;
    }

    public LookupResult setCategory(final int category)
    {
        this.category = category;
        return this;
    }

    public String getValue()
    {
        return value;
    }

    public LookupResult setValue(final String value)
    {
        this.value = value;
        return this;
    }

    public String getName()
    {
        return name;
    }

    public LookupResult setName(final String name)
    {
        this.name = name;
        return this;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public LookupResult setEnabled(final boolean enable)
    {
        this.enabled = enable;
        return this;
    }
}
