/*
 * Server configuration whose constructor first runs the initDefaults hook, where subclasses fill
 * environments and entries through addEnvironment and addEntry, then builds one built-in TRAINING
 * environment. Service paths, retry limits and the retry policy are fixed values. findEnvironment
 * resolves "TRAINING" to the built-in environment and searches the added environments for any
 * other id.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;


public class DefaultServerConfig implements ServerConfig {
    /**
     * Holds only environments added through addEnvironment; configureEndpoints does not put the
     * built-in TRAINING environment here, so getEnvironments does not include it.
     */
    private final List<ServerEnvironment> environments = new ArrayList<ServerEnvironment>();
    private final List<ConfigEntry> entries = new ArrayList<ConfigEntry>();
    private ServerEnvironment defaultEnvironment;

    /**
     * Order matters: initDefaults runs before the endpoints are built. Because it is called from
     * the constructor, an override runs before the subclass's own field initializers and
     * constructor body.
     */
    public DefaultServerConfig() {
        initDefaults();
        configureEndpoints();
    }

    protected void initDefaults() {
        // NO-OP in default implementation. Subclasses may initialize environments/entries.
    }

    /**
     * Name and label come from the push and download paths, which subclasses may override. ANY,
     * WLAN and GSM each get one loopback URL on port 8081 for commands, push and sync. No tag is
     * set, so getTag returns null.
     */
    private void configureEndpoints() {
        NetworkEndpoints.Builder builder = new NetworkEndpoints.Builder()
                .setName(getPushPath())
                .setLabel(getDownloadPath())
                // commands
                .addCommandUrl(MediumType.ANY, "http://127.0.0.1:8081")
                .addCommandUrl(MediumType.WLAN, "http://127.0.0.1:8081")
                .addCommandUrl(MediumType.GSM, "http://127.0.0.1:8081")
                // push
                .addPushUrl(MediumType.ANY, "http://127.0.0.1:8081")
                .addPushUrl(MediumType.WLAN, "http://127.0.0.1:8081")
                .addPushUrl(MediumType.GSM, "http://127.0.0.1:8081")
                // sync
                .addSyncUrl(MediumType.ANY, "http://127.0.0.1:8081")
                .addSyncUrl(MediumType.WLAN, "http://127.0.0.1:8081")
                .addSyncUrl(MediumType.GSM, "http://127.0.0.1:8081");

        NetworkEndpoints value = builder.build();
        // Id and title both equal the literal that findEnvironment checks first.
        defaultEnvironment = new ServerEnvironment()
                .setId("TRAINING")
                .setTitle("TRAINING")
                .setEnabled(true)
                .setEndpoints(value);
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public String getPushPath() {
        return "cpush-webapp/cadis";
    }

    @Override
    public String getSyncPath() {
        return "csync-webapp/cadis";
    }

    @Override
    public String getDownloadPath() {
        return "janet-objectStore/download";
    }

    @Override
    public String getLoginPath() {
        return "login/cadisLogin";
    }

    @Override
    public String getPairingPath() {
        return "login/pairing";
    }

    @Override
    public int getMaxAttempts() {
        return 2;
    }

    /**
     * A new UrlSet on each call: 5 seconds for primary and tertiary, 10 minutes for secondary.
     */
    @Override
    public UrlSet getRetryPolicy() {
        return new UrlSet()
                .setTertiaryUrl(Duration.standardSeconds(5L))
                .setPrimaryUrl(Duration.standardSeconds(5L))
                .setSecondaryUrl(Duration.standardMinutes(10L));
    }

    /**
     * The built-in id is checked first. Other environments are matched by title, not id, in
     * insertion order, and the first match wins. Returns null when nothing matches.
     */
    @Override
    public ServerEnvironment findEnvironment(String id) {
        if ("TRAINING".equals(id)) {
            return defaultEnvironment;
        }
        for (ServerEnvironment environment : environments) {
            if (environment.getTitle().equals(id)) {
                return environment;
            }
        }
        return null;
    }

    @Override
    public List<ServerEnvironment> getEnvironments() {
        // Returns the live list, so callers' changes alter this configuration.
        return environments;
    }

    @Override
    public List<ConfigEntry> getEntries() {
        return entries;
    }

    /**
     * Linear search by key in insertion order; the first match wins and null means absent.
     */
    @Override
    public ConfigEntry findEntry(String key) {
        for (ConfigEntry entry : entries) {
            if (entry.getKey().equals(key)) {
                return entry;
            }
        }
        return null;
    }

    // Helpers for subclasses to populate environments/entries

    protected void addEnvironment(ServerEnvironment e) {
        // Appended without a duplicate check, so the first environment with a given title shadows
        // later ones in findEnvironment.
        environments.add(e);
    }

    protected void addEntry(ConfigEntry e) {
        // Also unchecked for duplicates; findEntry returns the earliest entry with a matching key.
        entries.add(e);
    }
}
