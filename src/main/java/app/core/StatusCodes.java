/*
 * Static converters between internal codes and external three-digit codes, chosen per class
 * number. CategoryCodes and ReasonCodes each turn an internal code into an external one for a
 * class, and back again; unmatched combinations give "" going out and "0" coming in.
 * getServiceCode is toExternalCode under another name, and isCompatible hands its arguments to the
 * settings of the API that ConfigHolder2 holds.
 */
package app.core;

public class StatusCodes {
    public static class CategoryCodes {
        /** StopDetailsPresenter2's name for toExternalCode: the order's service code by its type. */
        public static String getServiceCode(Integer cls, String code) {
            // Gives the same result as toExternalCode for every input.
            return toExternalCode(cls, code);
        }

        public static String toExternalCode(Integer cls, String code) {
            // The switch unboxes cls, so a null class throws NullPointerException, and a class
            // other than 1 or 2 falls through to "". For example, (2, "4") returns "500" while (1,
            // "4") returns "".
            switch (cls) {
                case 1:
                    // A null code throws here, because code.equals is called on it.
                    if (code.equals("1") || code.equals("2")) {
                        return "900";
                    } else if (code.equals("3")) {
                        return "710";
                    }
                    break;
                case 2:
                    if (code.equals("1") || code.equals("2")) {
                        return "900";
                    } else if (code.equals("3")) {
                        return "510";
                    } else if (code.equals("5")) {
                        return "200";
                    } else if (code.equals("4")) {
                        return "500";
                    }
                    break;
            }
            return "";
        }

        public static String toInternalCode(Integer cls, String code) {
            // An empty code returns "0" before cls is unboxed.
            if (StringUtils.isEmpty(code)) {
                return "0";
            }
            // The reverse mapping is narrower: "900" returns "1" even though both "1" and "2" map
            // to it, and class 2's "200" and "500" come back as "0".
            switch (cls) {
                case 1:
                    if (code.equals("900")) {
                        return "1";
                    } else if (code.equals("710")) {
                        return "3";
                    }
                    break;
                case 2:
                    if (code.equals("900")) {
                        return "1";
                    } else if (code.equals("510")) {
                        return "3";
                    }
                    break;
            }
            return "0";
        }

        public static boolean isCompatible(Integer cls, String code, String other) {
            // Reads the settings afresh on each call; nothing is cached here.
            return ConfigHolder2.Instance.getApi().getSettings().accept(cls, code, other);
        }
    }

    public static class ReasonCodes {
        public static String toExternalCode(Integer cls, String code) {
            // Same null rules as CategoryCodes. Class 0 has no case for "4", so (0, "4") returns
            // "", while class 1 maps "4" to "302" and class 2 maps it to "303".
            switch (cls) {
                case 0:
                    if (code.equals("1")) {
                        return "300";
                    } else if (code.equals("2")) {
                        return "301";
                    } else if (code.equals("3")) {
                        return "400";
                    }
                    break;
                case 1:
                    if (code.equals("1")) {
                        return "300";
                    } else if (code.equals("2")) {
                        return "301";
                    } else if (code.equals("4")) {
                        return "302";
                    } else if (code.equals("3")) {
                        return "400";
                    }
                    break;
                case 2:
                    if (code.equals("1")) {
                        return "300";
                    } else if (code.equals("2")) {
                        return "301";
                    } else if (code.equals("4")) {
                        return "303";
                    } else if (code.equals("3")) {
                        return "400";
                    }
                    break;
            }
            return "";
        }

        public static String toInternalCode(Integer cls, String code) {
            if (StringUtils.isEmpty(code)) {
                return "0";
            }
            // Codes that toExternalCode does not produce for the class return "0".
            switch (cls) {
                // Each case exactly inverts its class's outward mapping; for example, (2, "303")
                // returns "4" but (1, "303") returns "0".
                case 0:
                    if (code.equals("300")) {
                        return "1";
                    } else if (code.equals("400")) {
                        return "3";
                    } else if (code.equals("301")) {
                        return "2";
                    }
                    break;
                case 1:
                    if (code.equals("300")) {
                        return "1";
                    } else if (code.equals("302")) {
                        return "4";
                    } else if (code.equals("301")) {
                        return "2";
                    } else if (code.equals("400")) {
                        return "3";
                    }
                    break;
                case 2:
                    if (code.equals("300")) {
                        return "1";
                    } else if (code.equals("303")) {
                        return "4";
                    } else if (code.equals("301")) {
                        return "2";
                    } else if (code.equals("400")) {
                        return "3";
                    }
                    break;
            }
            return "0";
        }
    }
}
