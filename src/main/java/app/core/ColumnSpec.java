/*
 * Holds the description of one column: a value type fixed at construction, plus a title, name,
 * date format, description and placeholder that stay null until set.
 */
package app.core;

class ColumnSpec
{
    private final ValueType type;

    ColumnSpec(ValueType type)
    {
        this.type = type;
    }

    public ValueType getType()
    {
        return type;
    }

    /**
     * The kinds of value a column can hold; the constructor takes one of these five.
     */
    enum ValueType
    {
        bool,
        number,
        date,
        text,
        image
    }


    private String title;
    String getTitle()
    {
        return title;
    }
    /**
     * Each setter stores its value and returns the same instance, so a column can be set up in one
     * chain, such as new ColumnSpec(ValueType.text).setName(n).setTitle(t).
     */
    ColumnSpec setTitle(String title)
    {
        this.title = title;
        return this;
    }

    private String name;
    String getName()
    {
        return name;
    }
    ColumnSpec setName(String name)
    {
        this.name = name;
        return this;
    }

    private DateTime format;
    DateTime getFormat()
    {
        return format;
    }
    ColumnSpec setFormat(DateTime format)
    {
        this.format = format;
        return this;
    }

    private String description;
    public String getDescription()
    {
        return description;
    }
    public ColumnSpec setDescription(String description)
    {
        this.description = description;
        return this;
    }

    private String placeholder;
    public String getPlaceholder()
    {
        return placeholder;
    }
    public ColumnSpec setPlaceholder(String placeholder)
    {
        this.placeholder = placeholder;
        return this;
    }
}
