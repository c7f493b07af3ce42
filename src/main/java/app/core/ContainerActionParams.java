/*
 * Carries a container's id, status and mode through chained setters that each return the same
 * object; ContainerActionProvider reads status and mode to choose actions and hands this object to
 * every extension.
 */
package app.core;

public class ContainerActionParams
{
  private long containerId;
  private int status;
  private int mode;

    public ContainerActionParams setContainerId(long containerId)
    {
      this.containerId = containerId;
      return this;
    }

    public int getStatus()
    {
      return this.status;
    }

    public ContainerActionParams setStatus(int status)
    {
      this.status = status;
      return this;
    }

    public int getMode()
    {
      return this.mode;
    }

    public ContainerActionParams setMode(int value)
    {
      this.mode = value;
      return this;
    }

}
