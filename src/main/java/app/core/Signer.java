/*
 * Holds a signer's title, name and identification, with setters that return this for chaining.
 * Title and name read back as "" when unset, while identification stays null. Equality and hash
 * use only the name, so a Mr and a Mrs signer both named Smith compare equal.
 */
package app.core;

public class Signer {
    private String title;
    private String name;
    private String identification;

    public String getTitle() {
        if (title != null) {
            return title;
        }

        return "";
    }

    public Signer setTitle(String value) {
        title = value;
        return this;
    }

    public String getName() {
        if (name != null) {
            return name;
        }

        return "";
    }

    public Signer setName(String value) {
        name = value;
        return this;
    }

    public String getIdentification() {
        return identification;
    }

    public Signer setIdentification(String value) {
        identification = value;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof Signer) {
            Signer signer = (Signer) obj;

            return getName().equals(signer.getName());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }

    public String getFullName() {
        // Joins title and name with one space and trims the result, so an empty title gives just
        // the name: "" and "Smith" yield "Smith".
        return (getTitle() + " " + getName()).trim();
    }

    @Override
    public String toString() {
        return getFullName();
    }
}
