/*
 * Mutable description of a requested file: a name, a description, a destination File, a category
 * and a DateTime callback. Each setter returns this so calls can chain, e.g. new
 * FileRequest().setName(n).setDestination(f).setCategory(c). The fields are also public, so code
 * can read or write them directly and skip the accessors.
 */
package app.core;

import java.io.File;

public class FileRequest {

    public String name;

    public String description;

    public File destination;

    public String category;

    public DateTime callback;

    public String getName() {
        return name;
    }

    public FileRequest setName(String name) {
        this.name = name;
        return this;
    }

    public File getDestination() {
        return destination;
    }

    public FileRequest setDestination(File destination) {
        this.destination = destination;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public FileRequest setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public FileRequest setCategory(String category) {
        this.category = category;
        return this;
    }

    public DateTime getCallback() {
        return callback;
    }

    public FileRequest setCallback(DateTime callback) {
        this.callback = callback;
        return this;
    }
}
