package app.core;

import android.os.Bundle;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class DetailItem {
    private Bundle arguments;
    private String pageName;
    private String tag;
    private String title;

    public DetailItem setArguments(Bundle arguments) {
        this.arguments = arguments;
        return this;
    }

    public DetailItem setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public DetailItem setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public DetailItem setTitle(String title) {
        this.title = title;
        return this;
    }
}
