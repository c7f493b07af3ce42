/*
 * Holds two process-wide directory paths, each made by appending a fixed subfolder to a root, e.g.
 * /data/files gives /data/files/inbound; getters return null until the matching setter runs.
 */
package app.core;

import java.io.File;

public class StoragePaths {

    public static class Directories {

        private static String inboundPath;
        private static String outboundPath;

        public static String getInboundPath() {
            return inboundPath;
        }

        public static void setInboundRoot(File path) {
            inboundPath = String.format("%s/%s", path.getPath(), "inbound");
        }

        public static String getOutboundPath() { return outboundPath; }

        public static void setOutboundRoot(File path) {
            outboundPath = String.format("%s/%s", path.getPath(), "outbound");
        }
    }
}
