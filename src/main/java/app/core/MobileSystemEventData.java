/*
 * Immutable event record with an id and two parameters; the parameters are cleaned on construction
 * while the id is stored as given.
 */
package app.core;

public class MobileSystemEventData {
    private String id;
    private String param1;
    private String param2;

    public MobileSystemEventData(String id, String param1, String param2) {
        this.id = id;
        this.param1 = sanitizeParam(param1);
        this.param2 = sanitizeParam(param2);
    }

    public String getId() {
        return id;
    }

    public String getParam1() {
        return param1;
    }

    public String getParam2() {
        return param2;
    }

    @Override
    public String toString() {
        return "MobileSystemEventData{" +
                "id='" + id + '\'' +
                ", param1='" + param1 + '\'' +
                ", param2='" + param2 + '\'' +
                '}';
    }

    /**
     * Null or empty input becomes "". Other input is trimmed and then cut to 128 characters, so a
     * 200-character value keeps its first 128 after trimming.
     */
    private static String sanitizeParam(String param) {
        int limit = 128;
        String result = "";
        if (!StringUtils.isEmpty(param)) {
            result = param.trim();
            if (result.length() > limit) {
                result = result.substring(0, limit);
            }
        }
        return result;
    }
}
