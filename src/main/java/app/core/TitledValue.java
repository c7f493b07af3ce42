/*
 * A value that carries a readable title and description.
 */
package app.core;

public interface TitledValue {
    String getTitle();

    void setTitle(String title);

    String getDescription();

    void setDescription(String subtitle);
}
