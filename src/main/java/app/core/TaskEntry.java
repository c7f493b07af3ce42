package app.core;

public class TaskEntry {

  private final String className;
  private final String label;

  /**
   * className is used both to create the task fragment and as its tag.
   */
  public TaskEntry(final String className, final String label) {
    this.className = className;
    this.label = label;
  }

  public String getClassName() {
    return className;
  }

}
