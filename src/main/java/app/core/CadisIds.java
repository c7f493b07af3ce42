package app.core;

/**
 * Reads the numeric error id that the server sends in the X-CADIS-ERROR-CODE header or a close
 * reason, e.g. "CADIS-0042" or "42" give 42. A missing or unreadable id gives 0.
 */
public final class CadisIds {

    private CadisIds() {
    }

    public static int parseId(String id) {
        if (id == null) {
            return 0;
        }
        String digits = id.substring(id.lastIndexOf('-') + 1).trim();
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
