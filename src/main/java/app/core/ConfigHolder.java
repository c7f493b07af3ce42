/*
 * Process-wide singleton slot for one TaskExecutors value; getConfig returns null until setConfig
 * runs.
 */
package app.core;

public enum ConfigHolder {

    INSTANCE;

    private TaskExecutors config;

    public final void setConfig(TaskExecutors config) {
        this.config = config;
    }

    public final TaskExecutors getConfig() {
        return config;
    }
}
