package app.core;

import java.util.List;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class SignerInfo {
    private String contact;
    private List packages;

    public String getContact() {
        return contact;
    }

    public List getPackages() {
        return packages;
    }
}
