/*
 * Carries what showHeader receives: title and subtitle text plus type, count, and minimum and
 * maximum length. Setters return this for chaining. SignerPresenterImpl.buildHeader fills it from
 * the order info and the repository.
 */
package app.core;

public class SignerHeader {
    private String title;
    private String subtitle;
    private int type;
    private int count;
    private int minLength;
    /**
     * Copied from the same repository getMaxLength that submit compares the full name against.
     */
    private int maxLength;

    public String getTitle() {
        return title;
    }

    public SignerHeader setTitle(String value) {
        title = value;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public SignerHeader setSubtitle(String value) {
        subtitle = value;
        return this;
    }

    public int getType() {
        return type;
    }

    public SignerHeader setType(int value) {
        type = value;
        return this;
    }

    public int getCount() {
        return count;
    }

    public SignerHeader setCount(int value) {
        count = value;
        return this;
    }

    public int getMinLength() {
        return minLength;
    }

    public SignerHeader setMinLength(int value) {
        minLength = value;
        return this;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public SignerHeader setMaxLength(int value) {
        maxLength = value;
        return this;
    }
}
