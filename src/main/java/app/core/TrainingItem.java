/*
 * Mutable entry for one training in the selection list. Every setter returns this so a
 * TrainingSelectionPresenter can build an item in one chained expression.
 */
package app.core;

public class TrainingItem {
    private DateTime container;
    private String title;
    private String subtitle;
    private String path;
    private boolean selectedFlag;
    private String file;
    private boolean isSelectedFlag;
    private boolean isCustom;

    public String getTitle() { return title; }

    public String getFile() { return file; }

    public String getPath() { return path; }

    public String getSubtitle() { return subtitle; }

    public boolean isSelected() { return isSelectedFlag; }

    /**
     * Returns the value given to setSelectedFlag; setCustom writes a separate field.
     */
    public boolean isCustom() { return selectedFlag; }

    /**
     * Example: path "set" and file "t1.xml" give "set/t1.xml"; a null part appears as the text
     * "null".
     */
    public String getSelectedPath() { return path + "/" + file; }

    public TrainingItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public TrainingItem setFile(String file) {
        this.file = file;
        return this;
    }

    public TrainingItem setContainer(DateTime container) {
        this.container = container;
        return this;
    }

    public TrainingItem setPath(String path) {
        this.path = path;
        return this;
    }

    public TrainingItem setCustom(boolean custom) {
        isCustom = custom;
        return this;
    }

    public TrainingItem setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public TrainingItem setSelected(boolean selected) {
        isSelectedFlag = selected;
        return this;
    }

    public TrainingItem setSelectedFlag(boolean selectedFlag) {
        this.selectedFlag = selectedFlag;
        return this;
    }
}
