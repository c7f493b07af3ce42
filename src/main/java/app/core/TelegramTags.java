/*
 * Holds the GGPOS line id as a constant typed as Object.
 */
package app.core;

public class TelegramTags {
    public static class PosTag {
        public static final Object ggpos = "GGPOS";
    }
}
