package app.core;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The device's network addresses and routes, which NetworkMonitor logs and keeps in its
 * NetworkStatus when the connectivity changes.
 */
public final class NetworkDetails {

    private NetworkDetails() {
    }

    /**
     * The first IPv4 address that is not a loopback one, "0.0.0.0" when there is none.
     */
    public static String getIpAddress() {
        for (Pair2<String, String> address : getInterfaceAddresses()) {
            if (address.getSecond().indexOf(':') < 0) {
                return address.getSecond();
            }
        }
        return "0.0.0.0";
    }

    /**
     * Each address of each interface that is up and not a loopback one, as (interface name,
     * address).
     */
    public static List<Pair2<String, String>> getInterfaceAddresses() {
        List<Pair2<String, String>> addresses = new ArrayList<>();
        for (NetworkInterface networkInterface : interfaces()) {
            for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                if (!address.isLoopbackAddress()) {
                    addresses.add(new Pair2<>(networkInterface.getName(), address.getHostAddress()));
                }
            }
        }
        return addresses;
    }

    /**
     * The lines of the kernel's routing table, empty when it can't be read.
     */
    public static List<String> getRoutingTable() {
        List<String> table = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/route"))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                table.add(line);
            }
        } catch (IOException e) {
            table.clear();
        }
        return table;
    }

    /**
     * The hardware address of the first interface that is up and has one,
     * "00:00:00:00:00:00" otherwise.
     */
    public static String getMacAddress() {
        for (NetworkInterface networkInterface : interfaces()) {
            try {
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac != null && mac.length > 0) {
                    StringBuilder text = new StringBuilder();
                    for (byte b : mac) {
                        text.append(text.length() > 0 ? ":" : "").append(String.format("%02X", b));
                    }
                    return text.toString();
                }
            } catch (SocketException e) {
                // this interface has gone; try the next one
            }
        }
        return "00:00:00:00:00:00";
    }

    private static List<NetworkInterface> interfaces() {
        List<NetworkInterface> up = new ArrayList<>();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp() && !networkInterface.isLoopback()) {
                    up.add(networkInterface);
                }
            }
        } catch (SocketException e) {
            up.clear();
        }
        return up;
    }
}
