/*
 * Supplies this build's server settings. It allows at most three attempts, and initDefaults adds
 * nine server environments and then a list of key-value config entries. Each environment has its
 * own brace-scoped block, so the local name endpoints can be declared again without clashing.
 * Every environment is built the same way: a NetworkEndpoints builder takes its name, label and
 * tag from the inherited path getters, gets push, sync and command URLs, and is built into an
 * enabled ServerEnvironment with a title and id. The first three environments use one host for any
 * medium, and the other six give WLAN and GSM separate hosts.
 */
package app.core;

public class ServerEndpointSetup extends DefaultServerConfig
{
    @Override
    public int getMaxAttempts()
    {
        // A fixed limit of 3 that replaces whatever the parent class would return.
        return 3;
    }

    @Override
    protected void initDefaults()
    {
        {
            // setName takes getPushPath(), setLabel takes getDownloadPath() and setTag takes
            // getLoginPath(), in the same mapping as every block below. MediumType.ANY points
            // push, sync and command at one host here.
            NetworkEndpoints.Builder endpoints = new NetworkEndpoints.Builder().setName(getPushPath()).setLabel(getDownloadPath()).setTag(getLoginPath()).
                    addPushUrl(MediumType.ANY, "http://203.0.113.1:8081").
                    addSyncUrl(MediumType.ANY, "http://203.0.113.1:8081").
                    addCommandUrl(MediumType.ANY, "http://203.0.113.1:8081");

            // All environments pass setEnabled(true), so none is added in a disabled state.
            addEnvironment(new ServerEnvironment().setTitle("ids1").setId("Server 1").setEndpoints(endpoints.build()).setEnabled(true));
        }
        {
            NetworkEndpoints.Builder endpoints = new NetworkEndpoints.Builder().setName(getPushPath()).setLabel(getDownloadPath()).setTag(getLoginPath()).
                    addPushUrl(MediumType.ANY, "http://203.0.113.2:8081").
                    addSyncUrl(MediumType.ANY, "http://203.0.113.2:8081").
                    addCommandUrl(MediumType.ANY, "http://203.0.113.2:8081");

            addEnvironment(new ServerEnvironment().setTitle("ids2").setId("Server 2").setEndpoints(endpoints.build()).setEnabled(true));
        }

        {
            NetworkEndpoints.Builder endpoints = new NetworkEndpoints.Builder().setName(getPushPath()).setLabel(getDownloadPath()).setTag(getLoginPath()).
                    addPushUrl(MediumType.ANY, "http://203.0.113.3:8081").
                    addSyncUrl(MediumType.ANY, "http://203.0.113.3:8081").
                    addCommandUrl(MediumType.ANY, "http://203.0.113.3:8081");

            addEnvironment(new ServerEnvironment().setTitle("24p").setId("g3-demo-win-db").setEndpoints(endpoints.build()).setEnabled(true));
        }
        {
            // From here on, each environment registers one host for WLAN and a different host for
            // GSM for each of the three URL kinds. Changing a host means editing all three of its
            // lines in the block.
            NetworkEndpoints.Builder endpoints = new NetworkEndpoints.Builder().setName(getPushPath()).setLabel(getDownloadPath()).setTag(getLoginPath()).
                    addPushUrl(MediumType.WLAN, "http://203.0.113.4:8081").
                    addPushUrl(MediumType.GSM, "http://203.0.113.5:8081").
                    addSyncUrl(MediumType.WLAN, "http://203.0.113.4:8081").
                    addSyncUrl(MediumType.GSM, "http://203.0.113.5:8081").
                    addCommandUrl(MediumType.WLAN, "http://203.0.113.4:8081").
                    addCommandUrl(MediumType.GSM, "http://203.0.113.5:8081");

            addEnvironment(new ServerEnvironment().setTitle("idsTest").setId("Testrechner").setEndpoints(endpoints.build()).setEnabled(true));
        }
        {
            NetworkEndpoints.Builder endpoints = new NetworkEndpoints.Builder().setName(getPushPath()).setLabel(getDownloadPath()).setTag(getLoginPath()).
                    addPushUrl(MediumType.WLAN, "http://203.0.113.6:8081").
                    addPushUrl(MediumType.GSM, "http://203.0.113.7:8081").
                    addSyncUrl(MediumType.WLAN, "http://203.0.113.6:8081").
                    addSyncUrl(MediumType.GSM, "http://203.0.113.7:8081").
                    addCommandUrl(MediumType.WLAN, "http://203.0.113.6:8081").
                    addCommandUrl(MediumType.GSM, "http://203.0.113.7:8081");

            addEnvironment(new ServerEnvironment().setTitle("ids3300").setId("Depot 3300").setEndpoints(endpoints.build()).setEnabled(true));
        }
        {
            NetworkEndpoints.Builder endpoints = new NetworkEndpoints.Builder().setName(getPushPath()).setLabel(getDownloadPath()).setTag(getLoginPath()).
                    addPushUrl(MediumType.WLAN, "http://203.0.113.8:8081").
                    addPushUrl(MediumType.GSM, "http://203.0.113.9:8081").
                    addSyncUrl(MediumType.WLAN, "http://203.0.113.8:8081").
                    addSyncUrl(MediumType.GSM, "http://203.0.113.9:8081").
                    addCommandUrl(MediumType.WLAN, "http://203.0.113.8:8081").
                    addCommandUrl(MediumType.GSM, "http://203.0.113.9:8081");

            addEnvironment(new ServerEnvironment().setTitle("ids5800").setId("Depot 5800").setEndpoints(endpoints.build()).setEnabled(true));
        }
        {
            NetworkEndpoints.Builder endpoints = new NetworkEndpoints.Builder().setName(getPushPath()).setLabel(getDownloadPath()).setTag(getLoginPath()).
                    addPushUrl(MediumType.WLAN, "http://203.0.113.10:8081").
                    addPushUrl(MediumType.GSM, "http://203.0.113.11:8081").
                    addSyncUrl(MediumType.WLAN, "http://203.0.113.10:8081").
                    addSyncUrl(MediumType.GSM, "http://203.0.113.11:8081").
                    addCommandUrl(MediumType.WLAN, "http://203.0.113.10:8081").
                    addCommandUrl(MediumType.GSM, "http://203.0.113.11:8081");

            addEnvironment(new ServerEnvironment().setTitle("ids9700").setId("Depot 9700").setEndpoints(endpoints.build()).setEnabled(true));
        }
        {
            // This block repeats the exact URLs of the block before it, so the two environments
            // share their hosts, and changing one block does not change the other.
            NetworkEndpoints.Builder endpoints = new NetworkEndpoints.Builder().setName(getPushPath()).setLabel(getDownloadPath()).setTag(getLoginPath()).
                    addPushUrl(MediumType.WLAN, "http://203.0.113.10:8081").
                    addPushUrl(MediumType.GSM, "http://203.0.113.11:8081").
                    addSyncUrl(MediumType.WLAN, "http://203.0.113.10:8081").
                    addSyncUrl(MediumType.GSM, "http://203.0.113.11:8081").
                    addCommandUrl(MediumType.WLAN, "http://203.0.113.10:8081").
                    addCommandUrl(MediumType.GSM, "http://203.0.113.11:8081");

            addEnvironment(new ServerEnvironment().setTitle("ids9000").setId("Depot 9000").setEndpoints(endpoints.build()).setEnabled(true));
        }
        {
            NetworkEndpoints.Builder endpoints = new NetworkEndpoints.Builder().setName(getPushPath()).setLabel(getDownloadPath()).setTag(getLoginPath()).
                    addPushUrl(MediumType.WLAN, "http://203.0.113.12:8081").
                    addPushUrl(MediumType.GSM, "http://203.0.113.13:8081").
                    addSyncUrl(MediumType.WLAN, "http://203.0.113.12:8081").
                    addSyncUrl(MediumType.GSM, "http://203.0.113.13:8081").
                    addCommandUrl(MediumType.WLAN, "http://203.0.113.12:8081").
                    addCommandUrl(MediumType.GSM, "http://203.0.113.13:8081");

            addEnvironment(new ServerEnvironment().setTitle("ids5600").setId("Depot 5600").setEndpoints(endpoints.build()).setEnabled(true));
        }


        // Each config entry has a key equal to its value. These five codes match the numbers in
        // the depot environment ids above.
        addEntry(new ConfigEntry().setKey("3300").setValue("3300"));
        addEntry(new ConfigEntry().setKey("5800").setValue("5800"));
        addEntry(new ConfigEntry().setKey("9000").setValue("9000"));
        addEntry(new ConfigEntry().setKey("9700").setValue("9700"));
        addEntry(new ConfigEntry().setKey("5600").setValue("5600"));

        // These four entries follow the same key-equals-value pattern but have no environment set
        // up in this method.
        addEntry(new ConfigEntry().setKey("9991").setValue("9991"));
        addEntry(new ConfigEntry().setKey("9992").setValue("9992"));
        addEntry(new ConfigEntry().setKey("9993").setValue("9993"));
        addEntry(new ConfigEntry().setKey("9998").setValue("9998"));
    }

}
