package app.core;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceSerialProvider {


    /** Logging */
    private static Logger logger = LoggerFactory.getLogger(DeviceSerialProvider.class.getName());

    /**
     * Returns the device serial only when permission is granted and the serial is non-empty.
     * Otherwise it returns a random 20-character id.
     */
    public static String generateDeviceId(boolean permissionGranted) {

        if (permissionGranted) {
            // use the device serial if available
            String serial = DeviceInfo2.getSerial();

            if (!StringUtils.isEmpty(serial)) return serial;
            logger.info("Device serial not specified, generate random id.");
        }

        return generateRandomId();
    }

    private static String generateRandomId() {
        // remove the dashes of the UUID
        String id = UUID.randomUUID().toString().replace("-", "");
        // select 7 left and 13 right characters
        return id.substring(0, 7) + id.substring(id.length() - 13);
    }
}
