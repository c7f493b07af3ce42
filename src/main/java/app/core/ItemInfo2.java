/*
 * One training-data record as the location store returns it: a title, a name, an optional user
 * profile and a selected flag. The setters return the record for chaining.
 */
package app.core;

public class ItemInfo2 {
    private String       title;
    private String       name;
    /**
     * May be null; ItemEmitter then uses its "0" placeholders and the title as the label.
     */
    private UserProfile2 source;
    private boolean      selected;

    public String getTitle() {
        return title;
    }

    public ItemInfo2 setTitle(String label) {
        this.title = label;
        return this;
    }

    public String getName() {
        return name;
    }

    public ItemInfo2 setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }

    public ItemInfo2 setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public UserProfile2 getSource() {
        return source;
    }

    public ItemInfo2 setSource(UserProfile2 t) {
        source = t;
        return this;
    }

    /**
     * String concatenation prints a null field as "null": name "a" with title null gives "a/null".
     */
    public String getFullName() {
        return name + "/" + title;
    }
}
