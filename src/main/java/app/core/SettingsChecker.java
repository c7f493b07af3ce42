package app.core;

/** Abstraction used to check for enabled feature. */
public class SettingsChecker {

  private final DataStore2.SettingsApi settings;

  public SettingsChecker(DataStore2 api) {
    this.settings = api.getSettingsApi();
  }

  /**
   * True when the sharing flag is set in the settings feature flags.
   */
  public boolean isEnabled() {
    return settings.isOptedIn();
  }
}
